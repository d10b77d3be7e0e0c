package app.signup.ui

import androidx.navigation.fragment.findNavController
import app.util2.navigateIfAvailable
import com.galleren.android.R
import com.galleren.android.manage_pictures.MinoBexActivity
import com.galleren.android.signup.fragment.ChoosePicturesBottomSheet

class EmptyPicturesNavigator(private val sheet: ChoosePicturesBottomSheet) : Function1<Void?, Unit> {
	override fun invoke(p1: Void?) {
		if (sheet.requireActivity() is MinoBexActivity) {
			// Navigation happens only in MinoBexActivity and only if upload results exist.
			// A null or empty value does nothing.
			sheet.viewModel.uploadResults.value?.let {
				if (it.isNotEmpty()) {
					sheet.findNavController().navigateIfAvailable(
						R.id.action_minoBexBottomSheet_to_confirmPictureSelectBottomSheetFragment,
						null
					)
				}
			}
		}
	}
}
