/*
 * Wraps stored targets as one asynchronous step in a future chain; apply picks the step by kind
 * and returns its future.
 */
package androidx.camera.core;

import android.content.Context;

import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.utils.futures.AsyncFunction;

import com.google.common.util.concurrent.ListenableFuture;

/** Chains an asynchronous step, chosen by {@code kind}. */
public final class ChainedFutureFunction implements AsyncFunction {
    public final int kind;
    public final Object first;
    public final Object second;

    public ChainedFutureFunction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // androidx.camera.core.impl.utils.futures.AsyncFunction
    public final ListenableFuture apply(Object input) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // Only kind 0 is matched; any other value, negative included, falls to the default, which
        // ignores the input.
        switch (kind) {
            case 0:
                // Wrong target or input types throw ClassCastException here, before ImageCapture.k
                // runs.
                return ImageCapture.k((ImageCapture) first, (ImageCapture.TakePictureState) second, (CameraCaptureResult) input);
            default:
                return ((CameraX) first).getInitializeFuture();
        }
    }
}
