package app.profile.watchers

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.galleren.android.R
import com.galleren.android.disabled.ui.InappropriatePicturesFragment

class AlertDialogShowListener(private val dialog : AlertDialog, private val fragment : InappropriatePicturesFragment) : DialogInterface.OnShowListener {
    /**
     * Buttons can be fetched only once the dialog is shown, so they are coloured here. Positive
     * uses colorPrimary and negative uses gray_text.
     */
    override fun onShow(arg0 : DialogInterface?) {
        val d = dialog
        val c = fragment
        val colorPrimary = ContextCompat.getColor(c.requireContext(), R.color.colorPrimary)
        val colorGray = ContextCompat.getColor(c.requireContext(), R.color.gray_text)
        d.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(colorPrimary)
        d.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(colorGray)
    }

}
