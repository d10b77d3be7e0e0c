/*
 * Fills two roles from the same two fields: as an analyzer it needs an ImageAnalysis use case and
 * a wrapped analyzer, and as a resolver it needs an ImageCapture and an ImageCaptureRequest.
 * Calling the role that does not match the held types throws ClassCastException.
 */
package androidx.camera.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Serves as image analyzer or future resolver, depending on the held use case. */
public final class AnalyzerResolver implements CallbackToFutureAdapter.Resolver, ImageAnalysis.Analyzer {
    public final UseCase useCase;
    public final Object argument;

    public AnalyzerResolver(UseCase useCase, Object argument) {
        this.useCase = useCase;
        this.argument = argument;
    }

    @Override // androidx.camera.core.ImageAnalysis.Analyzer
    public final void analyze(ImageProxy imageProxy) {
        // Only a non-null viewport crop rect is applied, and it is set before the wrapped analyzer
        // sees the image; with null the image keeps its own crop.
        if (((ImageAnalysis) this.useCase).getViewPortCropRect() != null) imageProxy.setCropRect(this.useCase.getViewPortCropRect());
        ((ImageAnalysis.Analyzer) this.argument).analyze(imageProxy);
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The completer goes in last, and whatever ImageCapture.f returns becomes the resolver's
        // debug tag.
        return ImageCapture.f((ImageCapture) this.useCase, (ImageCapture.ImageCaptureRequest) this.argument, completer);
    }
}
