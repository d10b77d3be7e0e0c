/*
 * Handles a dialog button click for several screens, with kind choosing both the branch and the
 * type that target is cast to. Kind 0 shows the login sheet's helper and asks the account to
 * delete the user's device, passing the result to LogoutResultHandler. Kind 1 restarts photo
 * picking, and kind 2 saves the selected community and leaves the settings screen. Any other kind
 * hands target, dialog and button to PLYPresentationView.a.
 */
package app.login

import android.content.DialogInterface
import app.photos2.ManagePhotosSheet
import app.profile.fields.ProfileField
import app.settings.CommunityUpdateBlock
import com.galleren.android.login.fragments.LoginInfoBottomSheetFragment
import com.galleren.android.settings.SettingsActivity
import com.galleren.android.settings.fragments.CommunitySettingsFragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import io.purchasely.views.presentation.PLYPresentationView
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class DialogClickListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        when (kind) {
            0 -> {
                val fragment = target as LoginInfoBottomSheetFragment
                // helper may be null here; LogoutResultHandler dismisses it once the deletion
                // reports back.
                fragment.helper?.show()
                fragment.duaAccount.deleteUserDevice(
                    LogoutResultHandler(
                        fragment
                    )
                )
            }
            1 -> {
                val sheet = target as ManagePhotosSheet
                dialogInterface.cancel()
                // Set before the permission request, so the picker opens without the current images.
                sheet.photoViewModel.replaceOnLoad = true
                sheet.requestStoragePermission()
            }
            2 -> {
                val fragment = target as CommunitySettingsFragment
                val hostActivity = fragment.requireActivity() as SettingsActivity
                hostActivity.hasChanges = true
                val viewModel = fragment.viewModel
                // Both values must already be loaded, since !! throws on null.
                val community = fragment.viewModel.selectedCommunity.value!!
                val user = fragment.viewModel.user.value!!
                val params = mapOf(ProfileField.COMMUNITY.value to community.id)
                // launch returns at once, so the dialog is cancelled and the screen popped without
                // waiting for the update on Dispatchers.IO.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    CommunityUpdateBlock(user, community, viewModel, params)(this)
                }
                dialogInterface.cancel()
                fragment.findNavController().popBackStack()
            }
            else -> PLYPresentationView.a(target as Function0<*>, dialogInterface, i)
        }
    }
}
