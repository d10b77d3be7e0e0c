package app.vision.base

/** Holds a list of image processors. */
class DetectionResult(processors: ArrayList<ImageProcessor>) {

    /**
     * Only the reference is stored, so later changes to the passed ArrayList show up here too.
     */
    val processors: List<ImageProcessor> = processors
}
