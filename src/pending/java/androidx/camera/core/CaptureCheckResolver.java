/*
 * Holds the arguments of a capture-result check until a future's completer exists, then forwards
 * all of them with that completer to ImageCapture.CaptureCallbackChecker.a, whose return value
 * becomes the adapter's debug tag.
 */
package androidx.camera.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Resolves a future by checking capture results. */
public final class CaptureCheckResolver implements CallbackToFutureAdapter.Resolver {
    public final ImageCapture.CaptureCallbackChecker checker;
    public final ImageCapture.CaptureCallbackChecker.CaptureResultChecker resultChecker;
    public final long firstValue;
    public final long secondValue;
    public final Object result;

    public CaptureCheckResolver(ImageCapture.CaptureCallbackChecker captureCallbackChecker, ImageCapture.CaptureCallbackChecker.CaptureResultChecker captureResultChecker, long firstValue, long secondValue, Object result) {
        this.checker = captureCallbackChecker;
        this.resultChecker = captureResultChecker;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.result = result;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The completer sits third in this call, between the result checker and the two long
        // values, not at the end as the constructor order would suggest.
        return ImageCapture.CaptureCallbackChecker.a(this.checker, this.resultChecker, completer, this.firstValue, this.secondValue, this.result);
    }
}
