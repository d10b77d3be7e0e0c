package androidx.camera.core;

/** Closes an image reader or notifies a save callback, chosen by {@code kind}. */
public final class CloseOrNotifyRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public CloseOrNotifyRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        // Kind 0 shares its close step with CloseResourceRunnable. The default branch instead
        // tells an OnImageSavedCallback that the output location can't be saved to.
        switch (kind) {
            case 0:
                ((SafeCloseImageReaderProxy) target).safeClose();
                return;
            default:
                ((ImageCapture.OnImageSavedCallback) target).onError(new ImageCaptureException(ImageCapture.ERROR_FILE_IO, "Cannot save capture result to specified location", null));
                return;
        }
    }
}
