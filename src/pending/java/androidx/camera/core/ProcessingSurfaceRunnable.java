/*
 * Defers a single-target call: kind 0 runs ProcessingSurface.c, kind 1 cancels a SurfaceRequest's
 * surface future, and any other kind runs VideoCapture.g.
 */
package androidx.camera.core;

/** Runs one of several deferred calls, chosen by {@code kind}. */
public final class ProcessingSurfaceRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ProcessingSurfaceRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ProcessingSurface.c((ProcessingSurface) target);
                return;
            case 1:
                ((SurfaceRequest) target).mSurfaceFuture.cancel(true);
                return;
            default:
                VideoCapture.g((VideoCapture) target);
                return;
        }
    }
}
