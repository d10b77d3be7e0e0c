package androidx.camera.core;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/** Runs one of two parameterless tasks, chosen by {@code kind}. */
public final class ImageCaptureRunnable implements Runnable {
    public final int kind;

    public ImageCaptureRunnable(int kind) {
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Carries no arguments, so kind is the only state. Both kinds stand for empty library
        // callbacks: kind 0 ImageCapture's trigger-af listener, every other kind the default branch.
        switch (this.kind) {
            case 0:
                // ImageCapture's trigger-af listener has an empty body.
                return;
            default:
                // The onReceive callback of AlarmManagerSchedulerBroadcastReceiver has an empty body.
                return;
        }
    }
}
