/*
 * Tints an AlertDialog's two buttons when it is shown, using a colour scheme chosen by type. With
 * 0, both buttons of an EditProfileFragment dialog get secondary. With any other value, an
 * UploadPhotosFragment dialog gets red on the positive button and primary_dark on the negative.
 */
package app.profile.editprofile

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.galleren.android.R
import com.galleren.android.profile_new.editprofile.EditProfileFragment
import com.galleren.android.signup.fragment.UploadPhotosFragment

class DialogButtonColorUpdater(
    val dialog: AlertDialog,
    val fragment: Fragment,
    val type: Int,
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        when (type) {
            0 -> {
                // fragment must be the class that matches type, or this cast throws
                // ClassCastException; requireContext then throws IllegalStateException if the
                // fragment is no longer attached when the dialog shows.
                val editProfileFragment = fragment as EditProfileFragment
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(editProfileFragment.requireContext(), R.color.secondary))
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(editProfileFragment.requireContext(), R.color.secondary))
            }

            else -> {
                val uploadPhotosFragment = fragment as UploadPhotosFragment
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(uploadPhotosFragment.requireContext(), R.color.red))
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(uploadPhotosFragment.requireContext(), R.color.primary_dark))
            }
        }
    }
}
