/*
 * Runs a deferred cleanup step: kind 0 closes a SafeCloseImageReaderProxy through safeClose, and
 * any other kind releases an android Surface.
 */
package androidx.camera.core;

import android.view.Surface;

/** Closes an image reader or releases a surface, chosen by {@code kind}. */
public final class CloseResourceRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public CloseResourceRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        // The target's type must match the kind, and a mismatch throws ClassCastException only
        // when run executes.
        switch (kind) {
            case 0:
                ((SafeCloseImageReaderProxy) target).safeClose();
                return;
            default:
                ((Surface) target).release();
                return;
        }
    }
}
