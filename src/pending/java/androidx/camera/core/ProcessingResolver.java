/*
 * Uses one target field for two roles: as a Function it ignores its input and returns the target
 * as a CameraX, and as a resolver it passes a ProcessingImageReader target and the completer to
 * ProcessingImageReader.a.
 */
package androidx.camera.core;

import androidx.arch.core.util.Function;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Serves as function or future resolver, depending on the held target. */
public final class ProcessingResolver implements CallbackToFutureAdapter.Resolver, Function {
    public final Object target;

    public ProcessingResolver(Object target) {
        this.target = target;
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object input) {
        // Throws ClassCastException when the target is not a CameraX.
        return (CameraX) this.target;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return ProcessingImageReader.a((ProcessingImageReader) this.target, completer);
    }
}
