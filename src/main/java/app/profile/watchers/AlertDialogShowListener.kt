/*
 * Recolours an AlertDialog's buttons when it is shown: the positive button gets the primary colour
 * and the negative button gets gray, with both colours resolved from the fragment's context.
 */
package app.profile.watchers

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.galleren.android.R
import com.galleren.android.disabled.ui.InappropriatePicturesFragment

class AlertDialogShowListener(private val dialog : AlertDialog, private val fragment : InappropriatePicturesFragment) : DialogInterface.OnShowListener {
    override fun onShow(arg0 : DialogInterface?) {
        val colorPrimary = ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimary)
        val colorGray = ContextCompat.getColor(fragment.requireContext(), R.color.gray_text)
        // This runs in onShow because the dialog's buttons exist only once the dialog has been
        // shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(colorPrimary)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(colorGray)
    }

}
