package app.location2

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.galleren.android.profile_new.editprofile.EditProfileFragment
import profile.editprofile.viewmodel.EditProfileSuspendLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shared click handler; target must match kind's cast or onClick throws ClassCastException.
 */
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
                // Launches the view model's coroutine block on its scope
                viewModel.viewModelScope.launch(Dispatchers.IO, block = EditProfileSuspendLambda(viewModel, null))
            }
        }
    }
}
