/*
 * Supplies the completer for a future in one of two ways. Kind 0 ties the completer to the future
 * that an ImageAnalysisAbstractAnalyzer returns from analyzeImage. Any other kind passes it to
 * ImageCapture.i together with a capture config builder, a list and a capture stage.
 */
package androidx.camera.core;

import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.CaptureStage;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.List;
import java.util.concurrent.Executor;

/** Resolves a future in one of two ways, chosen by {@code kind}. */
public final class ImageAnalysisResolver implements CallbackToFutureAdapter.Resolver {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ImageAnalysisResolver(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        int kind = this.kind;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            // Kind 0 reads only first and third; Futures.propagate completes the completer with
            // the analysis future's result or failure, and "analyzeImage" is the debug tag.
            case 0:
                Futures.propagate(((ImageAnalysisAbstractAnalyzer) first).analyzeImage((ImageProxy) third), completer);
                return "analyzeImage";
            default:
                // Here the debug tag is whatever ImageCapture.i returns.
                return ImageCapture.i((ImageCapture) first, (CaptureConfig.Builder) second, (List) third, (CaptureStage) fourth, completer);
        }
    }
}
