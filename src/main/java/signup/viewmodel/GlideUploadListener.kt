/*
 * Handles the back image. It writes the loaded bitmap as PNG into a new uniquely named cache file,
 * stores that file in backImageFile, and uploads it through uploadSpottedImage on the IO
 * dispatcher. A failed load instead puts an ImageUploadFailedException error into lookupResult.
 */
package signup.viewmodel

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import api.response.ApiOutcome
import com.galleren.android.exceptions.ImageUploadFailedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

class GlideUploadListener(val viewModel: SharedSignUpViewModel, val context: Context?) : RequestListener<Bitmap> {
    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        val destination = File(
            context?.cacheDir,
            UUID.randomUUID().toString()
        )
        destination.createNewFile()

        val bos = ByteArrayOutputStream()
        resource.compress(Bitmap.CompressFormat.PNG, 0 , bos)
        val bitMapData = bos.toByteArray()
        val fos = FileOutputStream(destination)
        fos.write(bitMapData)
        fos.flush()
        fos.close()

        viewModel.backImageFile = destination
        // backImageFile is set first, so it already points at the file while the upload runs off
        // the main thread.
        viewModel.viewModelScope.launch(Dispatchers.IO, block = { viewModel.uploadSpottedImage(destination) })

        return true
    }

    override fun onLoadFailed(
        e: GlideException?, model: Any,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        Timber.tag("GlideAppListener").d("error")
        viewModel.lookupResult.value = ApiOutcome.Error(ImageUploadFailedException("Download Failed"))
        // Both callbacks return true, so Glide treats the event as consumed and does not pass it
        // on to the target.
        return true
    }
}
