package androidx.camera.core;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.util.concurrent.Executor;

/** Runs one of several deferred calls, chosen by {@code kind}. */
public final class SaveEventRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public SaveEventRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Kinds 0 and 1 take identical argument types and both take the picture to the output
        // file options.
        switch (kind) {
            case 0:
                ((ImageCapture) first).takePicture((ImageCapture.OutputFileOptions) second, (Executor) third, (ImageCapture.OnImageSavedCallback) fourth);
                return;
            case 1:
                ((ImageCapture) first).takePicture((ImageCapture.OutputFileOptions) second, (Executor) third, (ImageCapture.OnImageSavedCallback) fourth);
                return;
            default:
                // The dispatcher's window index and period id are read when run executes, not captured when the
                // runnable is built.
                MediaSourceEventListener.EventDispatcher eventDispatcher = (MediaSourceEventListener.EventDispatcher) first;
                ((MediaSourceEventListener) second).G(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId, (LoadEventInfo) third, (MediaLoadData) fourth);
                return;
        }
    }
}
