package androidx.camera.core;

import android.os.HandlerThread;

/** Quits a handler thread or runs a video capture task, chosen by {@code kind}. */
public final class ThreadQuitRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ThreadQuitRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        // quitSafely still delivers messages that are already due, then stops the looper; delayed
        // messages with a future time are dropped. Other kinds pass a VideoCapture.
        switch (kind) {
            case 0:
                ((HandlerThread) target).quitSafely();
                return;
            default:
                VideoCapture.h((VideoCapture) target);
                return;
        }
    }
}
