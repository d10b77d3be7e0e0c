/*
 * Recolours an AlertDialog's two buttons once it is shown, choosing the host and colours by
 * listenerType. Mode 0 uses the HomeActivity and one dialog colour for both buttons. Any other
 * value treats the host as a ManagePhotosSheet, highlighting the positive button and muting the
 * negative one.
 */
package app.home.callbacks

import com.galleren.android.R
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.photos2.ManagePhotosSheet
import com.galleren.android.home.HomeActivity

class DialogShowListener(private val dialog: AlertDialog, private val activity: Any, private val listenerType: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        when (listenerType) {
            0 -> {
                val home = this.activity as HomeActivity
                this.dialog.let {
                    // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE; the
                    // stored dialog is styled, not the one passed to onShow.
                    it.getButton(-1).setTextColor(ContextCompat.getColor(home, R.color.dialog_button_text))
                    it.getButton(-2).setTextColor(ContextCompat.getColor(home, R.color.dialog_button_text))
                }
            }
            else -> {
                val fragment = this.activity as ManagePhotosSheet
                this.dialog.let {
                    // requireContext throws if the sheet is no longer attached when the dialog
                    // appears.
                    it.getButton(-1).setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.highlight))
                    it.getButton(-2).setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.text_muted))
                }
            }
        }
    }
}
