/*
 * Opens SettingsActivity at a verification screen chosen by the view model's editProfileState,
 * which AccountModelObserver sets. PHONE passes "Phone_Verification" and EMAIL passes
 * "Email_Verification" under "SETTINGS_ACTIVITY_START_DESTINATION_INTENT". Nothing happens when
 * isVerificationDone is true, when the state is null, or for any other AuthMethod.
 */
package app.profile.editprofile

import android.content.Intent
import android.view.View
import auth.AuthMethod
import com.galleren.android.profile_new.editprofile.EditProfileFragment
import com.galleren.android.settings.SettingsActivity

class VerifiedSettingsClickListener(
    val isVerificationDone: Boolean,
    val fragment: EditProfileFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // isVerificationDone is fixed at construction, but the state is read on each click.
        val authMethod = fragment.viewModel.editProfileState

        if (!isVerificationDone && authMethod != null) {
            val intent = Intent(fragment.requireActivity(), SettingsActivity::class.java)

            when (authMethod) {
                AuthMethod.PHONE -> {
                    intent.putExtra(
                        "SETTINGS_ACTIVITY_START_DESTINATION_INTENT",
                        "Phone_Verification",
                    )
                    fragment.startActivity(intent)
                }

                AuthMethod.EMAIL -> {
                    intent.putExtra(
                        "SETTINGS_ACTIVITY_START_DESTINATION_INTENT",
                        "Email_Verification",
                    )
                    fragment.startActivity(intent)
                }

                else -> {}
            }
        }
    }
}
