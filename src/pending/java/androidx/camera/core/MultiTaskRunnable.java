/*
 * Holds two arguments for one of four deferred calls: kind 0 gives an ImageCaptureRequest and
 * ImageProxy to ImageCaptureRequest.b, kind 1 gives a saved-listener wrapper and output results to
 * VideoSavedListenerWrapper.b, kind 2 asks a Preview.SurfaceProvider to serve a SurfaceRequest,
 * and any other kind passes a Consumer and a Surface to SurfaceRequest.b.
 */
package androidx.camera.core;

import android.view.Surface;

import androidx.core.util.Consumer;

/** Runs one of several deferred calls, chosen by {@code kind}. */
public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiTaskRunnable(int kind, Object first, Object second) {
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
                ImageCapture.ImageCaptureRequest.b((ImageCapture.ImageCaptureRequest) first, (ImageProxy) second);
                return;
            case 1:
                VideoCapture.VideoSavedListenerWrapper.b((VideoCapture.VideoSavedListenerWrapper) first, (VideoCapture.OutputFileResults) second);
                return;
            case 2:
                ((Preview.SurfaceProvider) first).onSurfaceRequested((SurfaceRequest) second);
                return;
            default:
                SurfaceRequest.b((Consumer) first, (Surface) second);
                return;
        }
    }
}
