package app.signup.ui

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.manage_pictures.MinoBexActivity
import com.galleren.android.signup.fragment.ChoosePicturesBottomSheet
import unnamed.ToastUtils

class MaxPicturesHandler(private val sheet: ChoosePicturesBottomSheet) : Function1<Void?, Unit> {
	override fun invoke(p1: Void?) {
		// Inside MinoBexActivity the sheet handles the limit itself. Elsewhere the user
		// status is re-checked and the limit is shown as a toast.
		if (sheet.requireActivity() is MinoBexActivity) {
			sheet.handleUploadMore()
		} else {
			sheet.viewModel.checkUserStatus()
			// maximum number of pictures
			val max = 6.toString()
			val error: String = DuaApplication.instance.getString(
				R.string.picture_limit_suffix,
				max,
			)
			ToastUtils.showToast(
				0,
				Toast.LENGTH_LONG,
				error,
				Handler(Looper.getMainLooper()),
			)
		}
	}
}
