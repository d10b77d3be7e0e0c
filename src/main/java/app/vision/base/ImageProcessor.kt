package app.vision.base

import android.graphics.Bitmap

/**
 * A detector that runs on one picture at a time.
 */
interface ImageProcessor {
    fun processBitmap(bitmap: Bitmap?)

    /** Stops the detector; called when the screen that runs it goes away. */
    fun stop()
}
