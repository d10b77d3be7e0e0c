/*
 * Handles a dialog button click for one of two screens chosen by kind: kind 0 sends the user to
 * app settings through LocationBaseActivity, and any other kind disconnects Instagram through the
 * EditProfileFragment view model. The which argument is ignored, so every button this listener is
 * set on acts the same.
 */
package app.location2

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.galleren.android.profile_new.editprofile.EditProfileFragment
import profile.editprofile.viewmodel.DisconnectInstagramAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialogClickDispatcher(
    val target: Any,
    val kind: Int // 0 = LocationBaseActivity, 1 = EditProfileFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val activity = target as LocationBaseActivity
                activity.openAppSettings()
            }
            else -> {
                val fragment = target as EditProfileFragment
                val viewModel = fragment.viewModel
                // Disconnects Instagram on the view model's scope
                viewModel.viewModelScope.launch(Dispatchers.IO) { DisconnectInstagramAction(viewModel).perform() }
            }
        }
    }
}
