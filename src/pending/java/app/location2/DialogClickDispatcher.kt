package app.location2

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.galleren.android.profile_new.editprofile.EditProfileFragment
import coroutine.e_2
import coroutine.s0_2
import profile.editprofile.viewmodel.EditProfileSuspendLambda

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
                e_2.b(viewModel.viewModelScope, s0_2.b_4, null, EditProfileSuspendLambda(viewModel, null), 2)
            }
        }
    }
}
