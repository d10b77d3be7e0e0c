/*
 * Handles a tap on a gallery image. It reads the image's metadata on the IO dispatcher into the
 * sheet and, only for an image not yet selected, reports its URI as selected.
 */
package app.signup.ui

import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import app.util2.ImageMetaDataUtils
import com.galleren.android.signup.fragment.ChoosePicturesBottomSheet
import com.galleren.android.signup.models.ImageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImageSelectionHandler(private val sheet: ChoosePicturesBottomSheet) : Function1<ImageModel, Unit> {
	override fun invoke(p1: ImageModel) {
		sheet.lifecycleScope.launch(Dispatchers.IO) {
			val context = sheet.requireContext()
			val uriToBeAnalyzed = p1.url!!.toUri()
			sheet.imageMetaData = ImageMetaDataUtils.getPictureMetaData(context, uriToBeAnalyzed)
		}
		if (!p1.isSelected) {
			sheet.onImageUriSelected(p1.url!!.toUri())
		}
	}
}
