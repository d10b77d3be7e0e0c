package editprofile

import android.content.DialogInterface
import com.galleren.android.profile_new.editprofile.EditProfileFragment

/**
 * "Cancel" on the edit screen's Instagram reconnect dialog: kind 0 drops the expired Instagram
 * connection of the EditProfileFragment target.
 */
class NegativeDialogClickListener(val target: Any, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> (target as EditProfileFragment).resetToken()
        }
    }
}
