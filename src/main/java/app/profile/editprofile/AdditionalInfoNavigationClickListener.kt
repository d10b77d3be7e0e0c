/*
 * Opens the additional-info editor with the clicked view's tag as the "additional_info_type"
 * argument; a missing or non-String tag makes the cast throw.
 */
package app.profile.editprofile

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.galleren.android.R

class AdditionalInfoNavigationClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        val additionalInfoType = view.tag as String

        view.findNavController().navigate(
            R.id.action_editProfileFragment_to_additionalInfoEditFragment,
            bundleOf("additional_info_type" to additionalInfoType),
        )
    }
}
