/*
 * Bundles four arguments for a later static call: kind 0 passes them to
 * ImageAnalysisAbstractAnalyzer.a as analyzer, image, wrapped analyzer and completer, and any
 * other kind passes them to VideoCapture.a as capture, output options, executor and saved
 * callback.
 */
package androidx.camera.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

/** Runs one of two deferred calls, chosen by {@code kind}. */
public final class AnalyzerRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Kind comes last in the constructor, and the four fields are untyped, so their order must
     * match the casts of the branch that kind selects.
     */
    public AnalyzerRunnable(Object first, Object second, Object third, Object fourth, int kind) {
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
        switch (kind) {
            case 0:
                ImageAnalysisAbstractAnalyzer.a((ImageAnalysisAbstractAnalyzer) first, (ImageProxy) second, (ImageAnalysis.Analyzer) third, (CallbackToFutureAdapter.Completer) fourth);
                return;
            default:
                VideoCapture.a((VideoCapture) first, (VideoCapture.OutputFileOptions) second, (Executor) third, (VideoCapture.OnVideoSavedCallback) fourth);
                return;
        }
    }
}
