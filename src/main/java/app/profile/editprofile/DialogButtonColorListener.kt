/*
 * Once the dialog is shown, tints its positive and negative buttons with the secondary colour. It
 * must be set as the show listener, because AlertDialog.getButton returns the buttons only after
 * the dialog has been shown.
 */
package app.profile.editprofile

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.galleren.android.R
import com.galleren.android.profile_new.editprofile.EditProfileFragment

class DialogButtonColorListener(
    val dialog: AlertDialog,
    val fragment: EditProfileFragment,
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.secondary))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.secondary))
    }
}
