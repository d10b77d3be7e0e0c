/*
 * Records a newly chosen image URI in the view model's lists, then runs each vision processor of
 * the sheet's detection result on a downscaled copy of the bitmap. A null URI does nothing.
 */
package app.signup.ui

import android.net.Uri
import androidx.core.graphics.scale
import app.log.Logs
import app.vision.base.BitmapLoaderUtil
import com.galleren.android.signup.fragment.ChoosePicturesBottomSheet
import com.galleren.android.signup.models.ImageModel
import java.io.IOException
import java.util.Random
import kotlin.math.max

class UriAddedHandler(private val sheet: ChoosePicturesBottomSheet) : Function1<Uri?, Unit> {
	override fun invoke(result: Uri?) {
		result?.let { uri ->
			Logs.broadcaster.setTag("MetaDataTAG")
			Logs.broadcaster.debug(sheet.imageMetaData.toString())
			val viewModel = sheet.viewModel
			val metaData = sheet.imageMetaData
			val nextLong = Random().nextLong()
			val uriToBeAnalyzed = uri.toString()
			val isScreenShot = metaData?.let { it.photoScreenshot } ?: false
			val isPhotoNotFromCamera = metaData?.let { it.isPhotoNotFromCamera } ?: false
			val selectedImage = ImageModel(
				nextLong,
				uriToBeAnalyzed,
				true,
				photoScreenshot = isScreenShot,
				isPhotoNotFromCamera = isPhotoNotFromCamera,
			)
			with(viewModel.selectedImages) {
				// The new image goes to the front of selectedImages, which must already hold a
				// list. It goes to the end of images, which starts as an empty list when null.
				value = value!!.toMutableList().also { it.add(0, selectedImage) }
			}

			with(viewModel.images) {
				val list = value?.toMutableList() ?: mutableListOf()
				list.add(selectedImage)
				value = list
			}

			// uploadedKeys always gets the URI, while pendingImages gets it only outside sign-up.
			if (!sheet.isSignUp) viewModel.pendingImages.add(uri)
			viewModel.uploadedKeys.add(uri)
			sheet.detectionResult?.let {
				val resolver = sheet.requireActivity().contentResolver
				for (f in it.processors) {
					val message = "Try reload and detect image"
					Logs.broadcaster.setTag("ImageVisionUtil")
					Logs.broadcaster.debug(message)
					try {
						val bitmap = BitmapLoaderUtil.getBitmapFromContentUri(resolver, uri)
							?: throw IOException("getBitmapFromContentUri returned null")
						val (width, height) = when ("w:1024") {
							"w:640" -> 480 to 640
							"w:1024" -> 768 to 1024
							else -> throw IllegalStateException("Unknown size")
						}

						// The larger ratio is used so the result fits inside 768x1024 and keeps
						// its aspect ratio. A 3072x2048 bitmap gives max(4, 2) = 4 and becomes
						// 768x512, and smaller bitmaps are scaled up.
						val scale = max(
							bitmap.width / width.toFloat(),
							bitmap.height / height.toFloat()
						)

						val updatedBitmap = bitmap.scale(
							(bitmap.width / scale).toInt(),
							(bitmap.height / scale).toInt(),
							true
						)

						f.processBitmap(updatedBitmap)
					} catch (e: IOException) {
						Logs.broadcaster.setTag("ImageVisionUtil")
						Logs.broadcaster.info(e.message.toString())
					}
				}
			}
		}
	}
}
