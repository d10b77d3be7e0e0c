/*
 * Defers one of three two-argument static calls picked by kind: ProcessingImageReader$2.a with an
 * image-available listener for kind 0, CameraX.h with a completer for kind 1, and VideoCapture.b
 * with a saved callback for any other kind.
 */
package androidx.camera.core;

import androidx.camera.core.impl.ImageReaderProxy;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Runs one of several deferred calls, chosen by {@code kind}. */
public final class ProcessorRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Kind comes first, and first and second must match the casts of the chosen branch, or run
     * throws ClassCastException.
     */
    public ProcessorRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                ProcessingImageReader$2.a((ProcessingImageReader$2) first, (ImageReaderProxy.OnImageAvailableListener) second);
                return;
            case 1:
                CameraX.h((CameraX) first, (CallbackToFutureAdapter.Completer) second);
                return;
            default:
                VideoCapture.b((VideoCapture) first, (VideoCapture.OnVideoSavedCallback) second);
                return;
        }
    }
}
