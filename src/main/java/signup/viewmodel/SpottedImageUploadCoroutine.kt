/*
 * Compresses a chosen image, gives it a random protected storage key and strips its EXIF data. It
 * then starts an upload whose outcome SpottedImageUploadListener reports.
 */
package signup.viewmodel

import app.aws.AwsInteractor
import app.log.Logs
import app.util2.ImageMetaDataUtils
import app.util2.formatFileSize
import com.galleren.android.application.DuaApplication
import id.zelory.compressor.Compressor
import java.io.File
import java.util.UUID

suspend fun SharedSignUpViewModel.uploadSpottedImage(fileIn: File) {
    try {
        val file = Compressor.compress(DuaApplication.getInstance(), fileIn)
        Logs.broadcaster.apply {
            setTag("COMPRESS")
            debug("Size: ${formatFileSize(file.length())}")
        }
        // A fresh UUID on each call keeps every upload's key distinct, even when the same source
        // file is uploaded twice.
        val uuid = UUID.randomUUID().toString()
        val filename = AwsInteractor.buildProtectedKey(uuid, file.extension)

        // EXIF is cleared after the key is built, so the extension is read before stripping.
        file.absolutePath.apply {
            ImageMetaDataUtils.clearExifData(this)
        }
        AwsInteractor.uploadFile(file, filename, SpottedImageUploadListener(this@uploadSpottedImage, filename))
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }

}
