/*
 * Navigates from the edit-profile screen by type: 0 opens the aka editor with no arguments. Any
 * other value opens the additional-info screen, not the additional-info editor, with the view's
 * String tag as "additional_info_type".
 */
package app.profile.editprofile

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.galleren.android.R

class NavigateOnClick(val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                view.findNavController().navigate(R.id.action_editProfileFragment_to_akaEditFragment)
            }

            else -> {
                val additionalInfoType = view.tag as String

                view.findNavController().navigate(
                    R.id.action_editProfileFragment_to_additionalInfoFragment,
                    bundleOf("additional_info_type" to additionalInfoType),
                )
            }
        }
    }
}
