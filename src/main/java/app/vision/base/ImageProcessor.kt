package app.vision.base

import android.graphics.Bitmap

/**
 * A detector that runs on one picture at a time.
 */
interface ImageProcessor {
    fun processBitmap(bitmap: Bitmap?)
}
