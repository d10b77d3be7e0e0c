package androidx.camera.core;

import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

/** Resolves a future in one of two ways, chosen by {@code kind}. */
public final class ResultResolver implements CallbackToFutureAdapter.Resolver {
    public final int kind;
    public final Object target;

    /**
     * Target comes before kind. Kind 0 needs a CameraX target; any other kind needs an
     * AtomicReference, which receives the completer itself.
     */
    public ResultResolver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0:
                Futures.propagate(((CameraX) this.target).shutdown(), completer);
                return "CameraX shutdownInternal";
            default:
                ((AtomicReference) this.target).set(completer);
                return "startRecording";
        }
    }
}
