/*
 * Turns a picture-picker result into an image URI, hands it to the sheet and loads its metadata in
 * the background. Without a URI it posts a short error message on the main thread.
 */
package app.signup.ui

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import app.util2.ImageMetaDataUtils
import com.galleren.android.R
import com.galleren.android.signup.fragment.ChoosePicturesBottomSheet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.LogHelper

class ActivityResultHandler(private val sheet: ChoosePicturesBottomSheet) : Function1<Intent?, Unit> {
	override fun invoke(data: Intent?) {
		val uri = when {
			// The camera flag wins over any intent data, and the URI is built from the sheet's
			// saved photo path.
			sheet.isFromCamera -> {
				// from camera
				"file://${sheet.currentPhotoPath}".toUri()
			}
			data?.data != null -> {
				// from gallery
				data.data!!
			}
			else -> null
		}

		if (uri != null) {
			sheet.onImageUriSelected(uri)
			// Metadata is read on the IO dispatcher and written back to the sheet, so it can
			// arrive after onImageUriSelected has run.
			sheet.lifecycleScope.launch(Dispatchers.IO) {
				val context = sheet.requireContext()
				sheet.imageMetaData = ImageMetaDataUtils.getPictureMetaData(context, uri)
			}
		} else {
			LogHelper.postEvent(R.string.something_went_wrong, Toast.LENGTH_SHORT, Handler(Looper.getMainLooper()))
		}
	}
}
