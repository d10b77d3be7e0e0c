/*
 * Saves a loaded bitmap to the app cache and starts uploading it as the front image. On success it
 * writes the PNG bytes to a new file, records the file in frontImageFile before the upload
 * coroutine starts, then hands the file to uploadThirdPartyImage. On failure it posts an error to
 * communitiesResult.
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
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

class GlideCacheListener(val viewModel: SharedSignUpViewModel, val context: Context?) : RequestListener<Bitmap> {
    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            // A random UUID name gives each load its own file, so one load does not overwrite the
            // file of another.
            val destination = File(
                context?.cacheDir,
                UUID.randomUUID().toString()
            )
            destination.createNewFile()

            val bos = ByteArrayOutputStream()
            // PNG is lossless, so Bitmap.compress ignores the quality argument of 0.
            resource.compress(Bitmap.CompressFormat.PNG, 0 , bos)
            val bitMapData = bos.toByteArray()
            val fos = FileOutputStream(destination)
            fos.write(bitMapData)
            fos.flush()
            fos.close()

            viewModel.frontImageFile = destination
            viewModel.viewModelScope.launch(
                block = {
                    uploadThirdPartyImage(
                        destination,
                        viewModel
                    )
                }
            )

        // Returning true tells Glide the result is handled, so the target is not given the
        // resource.
        return true
    }

    override fun onLoadFailed(
        e: GlideException?, model: Any,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        Timber.tag("GlideAppListener").d("error")
        viewModel.communitiesResult.value = ApiOutcome.Error(ImageUploadFailedException("Download Failed"))
        return true
    }
}
