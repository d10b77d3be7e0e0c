/*
 * Defers one of two calls: kind 0 hands an ImageSaver and a File to ImageSaver.b, and any other
 * kind reports ERROR_INVALID_CAMERA to an OnImageCapturedCallback.
 */
package androidx.camera.core;

import java.io.File;

/** Runs one of two deferred calls, chosen by {@code kind}. */
public final class FileSaveRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public FileSaveRunnable(int kind, Object first, Object second) {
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
                ImageSaver.b((ImageSaver) first, (File) second);
                return;
            default:
                ((ImageCapture.OnImageCapturedCallback) second).onError(new ImageCaptureException(ImageCapture.ERROR_INVALID_CAMERA, "Not bound to a valid Camera [" + (ImageCapture) first + "]", null));
                return;
        }
    }
}
