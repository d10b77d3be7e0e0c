/*
 * Runs the action behind a dialog button, picking it by kind and casting owner to the screen that
 * action needs. Kind 0 opens minoBex in replace mode, 1 saves the wrong profile information, 2
 * shows the login dialog, 3 deletes the user's device with a logout handler, and any other value
 * navigates from verification to password reset. A wrong owner type throws ClassCastException.
 */
package app.profile.watchers

import android.content.DialogInterface
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.galleren.android.R
import com.galleren.android.disabled.ui.InappropriatePicturesFragment
import com.galleren.android.disabled.ui.WrongProfileInformationFragment
import com.galleren.android.home.HomeActivity
import com.galleren.android.settings.fragments.SettingsFragment
import com.galleren.android.settings.fragments.VerifyNewPasswordFragment
import analytics2.AnalyticsEvent
import analytics2.logEnumEvent
import app.home.callbacks.HomeNavigationCallbacks
import app.login2.LoginDialog
import app.settings2.LogoutResultHandler

class NavigationDialogClickListener internal constructor(private val owner : Any, private val kind : Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog : DialogInterface?, which : Int) {


        when (kind) {
            0 -> {
                val owner = owner as InappropriatePicturesFragment
                // replaceOnLoad is set before openMinoBex is called, so the flag is in place
                // before opening; the dialog is cancelled in between.
                owner.minoBexViewModel.replaceOnLoad = true
                dialog?.cancel()
                owner.openMinoBex()
            }

            1 -> {
                val owner = owner as WrongProfileInformationFragment
                owner.saveWrongProfileInfo(true)
                logEnumEvent(AnalyticsEvent.PROFILE_DISABLED_SAVE_CHANGES)
            }

            2 -> {
                val owner = owner as HomeActivity
                LoginDialog(owner, HomeNavigationCallbacks(owner)).show()
            }

            3 -> {
                val owner = owner as SettingsFragment
                val callback = LogoutResultHandler(owner)
                owner.sharedDataStore.deleteUserDevice(callback)
            }

            else -> {
                // The action id alone drives the navigation, with no arguments.
                val directions = ActionOnlyNavDirections(R.id.actionFromVerificationToPasswordReset)
                (owner as VerifyNewPasswordFragment).findNavController().navigate(directions)
            }
        }
    }

}
