/*
 * Wraps one listener call so it can be handed to an executor: kind 0 gives an
 * AndroidImageReaderProxy to an image-available listener, and any other kind gives a
 * TransformationInfo to a transformation-info listener.
 */
package androidx.camera.core;

import androidx.camera.core.impl.ImageReaderProxy;

/** Runs one of several deferred listener calls, chosen by {@code kind}. */
public final class ListenerDispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ListenerDispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // The field roles swap between branches: kind 0 takes the listener from second and the
        // reader from first, while the other kinds take the listener from first.
        switch (kind) {
            case 0:
                ((ImageReaderProxy.OnImageAvailableListener) second).onImageAvailable((AndroidImageReaderProxy) first);
                return;
            default:
                ((SurfaceRequest.TransformationInfoListener) first).onTransformationInfoUpdate((SurfaceRequest.TransformationInfo) second);
                return;
        }
    }
}
