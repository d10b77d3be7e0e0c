/*
 * Routes clicks by type: 0 opens the not-searchable editor with the view's String tag as
 * "not_searchable_type", and 1 opens the work editor through
 * action_localPassportFragment_to_workEditFragment with the tag as "additional_info_type". Any
 * other value passes the view to PLYSubscriptionsFragment.I.
 */
package app.profile.editprofile

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.galleren.android.R
import io.purchasely.views.subscriptions.PLYSubscriptionsFragment

class SearchableNavigationClickListener(
    val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // Only types 0 and 1 read the tag, which must then be a String.
                val notSearchableType = view.tag as String

                view.findNavController()
                    .navigate(
                        R.id.action_editProfileFragment_to_notSearchableEditFragment,
                        bundleOf("not_searchable_type" to notSearchableType),
                    )
            }

            1 -> {
                val additionalInfoType = view.tag as String

                view.findNavController()
                    .navigate(
                        R.id.action_localPassportFragment_to_workEditFragment,
                        bundleOf("additional_info_type" to additionalInfoType),
                    )
            }

            else -> PLYSubscriptionsFragment.I(view)
        }
    }
}
