package app.vision.base

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.IOException

/**
 * Loads a picked picture as a bitmap for the detectors.
 */
object BitmapLoaderUtil {

    /** Null when the uri can't be opened or holds no picture. */
    @JvmStatic
    @Throws(IOException::class)
    fun getBitmapFromContentUri(contentResolver: ContentResolver, imageUri: Uri): Bitmap? =
        contentResolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it) }
}
