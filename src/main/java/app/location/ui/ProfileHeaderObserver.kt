/*
 * Fills the profile header from a user model. The profile address always goes into the custom
 * location name, and the rest of the styling depends on whether an actual address exists. With
 * none, the custom title and location name are dimmed to white_50, with the dimmed beacon and the
 * add-alert icon. Otherwise the title is white and the name street_50, with the regular beacon and
 * an up chevron.
 */
package app.location.ui

import com.galleren.android.R
import com.galleren.android.base.models.UserModel
import com.galleren.android.change_location.fragments.LocationsListFragment

class ProfileHeaderObserver(private val locationsListFragment: LocationsListFragment) :
    Function1<UserModel, Unit> {

    override fun invoke(currentUser: UserModel) {
        locationsListFragment.binding!!.txtUserCustomLocationName.text = currentUser.profile.address
        // Both branches set the same four views, so each emission fully overwrites the styling
        // left by the previous one.
        if (currentUser.profile.actualAddress == null) {
            // Colors are resolved against the host activity's theme; requireActivity throws if the
            // fragment is not attached.
            locationsListFragment.binding!!.txtUserCustomLocationTitle.setTextColor(
                locationsListFragment.resources.getColor(
                    R.color.white_50,
                    locationsListFragment.requireActivity().theme
                )
            )
            locationsListFragment.binding!!.txtUserLocationName.setTextColor(
                locationsListFragment.resources.getColor(
                    R.color.white_50,
                    locationsListFragment.requireActivity().theme
                )
            )
            locationsListFragment.binding!!.imgUserCustomProfileLocation.setImageResource(R.drawable.ic_beacon_white_50)
            locationsListFragment.binding!!.imgOptionalAddChat.setImageResource(R.drawable.ic_add_alert)
        } else {
            locationsListFragment.binding!!.txtUserCustomLocationTitle.setTextColor(
                locationsListFragment.resources.getColor(
                    R.color.white,
                    locationsListFragment.requireActivity().theme
                )
            )
            locationsListFragment.binding!!.txtUserLocationName.setTextColor(
                locationsListFragment.resources.getColor(
                    R.color.street_50,
                    locationsListFragment.requireActivity().theme
                )
            )
            locationsListFragment.binding!!.imgUserCustomProfileLocation.setImageResource(R.drawable.ic_beacon)
            locationsListFragment.binding!!.imgOptionalAddChat.setImageResource(R.drawable.ic_chevron_up)
        }

        // Falls back to the profile address. For example, actualAddress null and address "Home"
        // puts "Home" in both text fields.
        locationsListFragment.binding!!.txtUserLocationName.text =
            currentUser.profile.actualAddress ?: currentUser.profile.address
    }

}
