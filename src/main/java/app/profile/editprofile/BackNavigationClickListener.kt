package app.profile.editprofile

import android.app.Activity
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.galleren.android.R

/**
 * Type 0 opens my information from the photo editor with the view's String tag; other values go
 * back.
 */
class BackNavigationClickListener(val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val myInformationType = view.tag as String

                view.findNavController().navigate(
                    R.id.action_editPhotos_to_myInformationFragment,
                    bundleOf("my_information_type" to myInformationType),
                )
            }

            else -> {
                try {
                    // The activity finishes only when popBackStack returns false; otherwise the
                    // previous destination stays on screen.
                    if (!view.findNavController().popBackStack()) {
                        (view.context as Activity).finish()
                    }
                } catch (e: IllegalStateException) {
                    // No NavController for this view: close the activity directly
                    (view.context as Activity).finish()
                }
            }
        }
    }
}
