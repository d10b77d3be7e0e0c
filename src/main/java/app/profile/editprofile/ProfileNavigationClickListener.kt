/*
 * Routes clicks from the edit-profile screen by type: 0 opens the age change screen and 1 the work
 * editor, both with the clicked view's String tag as "additional_info_type". Any other value hands
 * the view to PLYSubscriptionsTvFragment.H.
 */
package app.profile.editprofile

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.galleren.android.R
import io.purchasely.views.subscriptions.tv.PLYSubscriptionsTvFragment

class ProfileNavigationClickListener(
    val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // The tag is cast only for types 0 and 1, so the last branch also accepts views
                // without a tag.
                val additionalInfoType = view.tag as String

                view.findNavController()
                    .navigate(
                        R.id.action_editProfileFragment_to_changeAgeFragment,
                        bundleOf("additional_info_type" to additionalInfoType),
                    )
            }

            1 -> {
                val additionalInfoType = view.tag as String

                view.findNavController()
                    .navigate(
                        R.id.action_editProfileFragment_to_workEditFragment,
                        bundleOf("additional_info_type" to additionalInfoType),
                    )
            }

            else -> PLYSubscriptionsTvFragment.H(view)
        }
    }
}
