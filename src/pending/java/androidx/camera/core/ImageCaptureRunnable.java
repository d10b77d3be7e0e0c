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
        // Carries no arguments, so kind is the only state. Kind 0 calls ImageCapture.a() and every
        // other kind takes the default branch.
        switch (this.kind) {
            case 0:
                ImageCapture.a();
                return;
            default:
                int ignored = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
        }
    }
}
