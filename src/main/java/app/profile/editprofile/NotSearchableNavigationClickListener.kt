/*
 * Opens the not-searchable screen with the clicked view's tag as "not_searchable_type"; a missing
 * or non-String tag makes the cast throw.
 */
package app.profile.editprofile

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.galleren.android.R

class NotSearchableNavigationClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        val notSearchableType = view.tag as String

        view.findNavController().navigate(
            R.id.action_editProfileFragment_to_notSearchableFragment,
            bundleOf("not_searchable_type" to notSearchableType),
        )
    }
}
