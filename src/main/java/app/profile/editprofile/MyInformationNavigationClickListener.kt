/*
 * Opens the my-information screen with the clicked view's tag as "my_information_type"; a missing
 * or non-String tag makes the cast throw.
 */
package app.profile.editprofile

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.galleren.android.R

class MyInformationNavigationClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        val myInformationType = view.tag as String

        view.findNavController().navigate(
            R.id.action_editProfileFragment_to_myInformationFragment,
            bundleOf("my_information_type" to myInformationType),
        )
    }
}
