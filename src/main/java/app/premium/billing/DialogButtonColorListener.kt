/*
 * Colours an AlertDialog's negative and positive button text with one colour resource, and runs
 * through setOnShowListener when the dialog appears.
 */
package app.premium.billing

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.galleren.android.R

class DialogButtonColorListener(private val dialog: AlertDialog) :
    DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // Reads the stored AlertDialog rather than the callback parameter, so getButton needs no
        // cast.
        this.dialog
            .getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(
                ContextCompat.getColor(this.dialog.context, R.color.black_dl),
            )
        this.dialog
            .getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(
                ContextCompat.getColor(this.dialog.context, R.color.black_dl),
            )
    }
}
