/*
 * Handles a dialog's confirm button, chosen by type: 0 runs EditProfileFragment.onDialogConfirmed,
 * 1 closes a SettingsActivity, and any other value saves a new first name from ChangeNameFragment.
 * target must be the class that matches type, or its cast throws ClassCastException.
 */
package app.profile.editprofile

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.profile.fields.ProfileField
import app.settings.changeNameCoroutine
import com.galleren.android.profile_new.editprofile.EditProfileFragment
import com.galleren.android.settings.SettingsActivity
import com.galleren.android.settings.fragments.account_settings.adjust_profile_info.ChangeNameFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class ConfirmDialogClickListener(
    val target: Any,
    val type: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        when (type) {
            0 -> {
                val fragment = target as EditProfileFragment

                // The call runs in a coroutine in the fragment's lifecycleScope, so it is
                // cancelled if the fragment's lifecycle is destroyed first.
                fragment.lifecycleScope.launch {
                    fragment.onDialogConfirmed()
                }
            }

            1 -> {
                val activity = target as SettingsActivity
                activity.finish()
            }

            else -> {
                val fragment = target as ChangeNameFragment
                (fragment.requireActivity() as SettingsActivity).nameChanged = true
                val viewModel = fragment.viewModel
                // Name, user and params are read before the dialog is cancelled and the fragment
                // popped; user.value must already be set, or the !! throws.
                val name = fragment.binding!!.name.text.toString()
                val user = fragment.viewModel.user.value!!
                val params = mapOf(ProfileField.FIRST_NAME.value to name)
                // The save runs on the IO dispatcher in the view model's scope, not the
                // fragment's.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    changeNameCoroutine(user, name, viewModel, params)
                }
                di!!.cancel()
                fragment.findNavController().popBackStack()
            }
        }
    }
}
