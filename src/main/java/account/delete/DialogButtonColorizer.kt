/*
 * Recolors one button of an AlertDialog once the dialog is shown, because the buttons only exist
 * after display. The type flag selects the positive button for one dialog and the negative button
 * for every other value, each with its own color resource.
 */
package account.delete

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.galleren.android.R

/**
 * Register this as the show listener on the same dialog instance passed in here; otherwise the
 * button looked up would belong to another dialog.
 */
class DialogButtonColorizer(val dialog: AlertDialog, val type: Int) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        // Type 0 is the delete account dialog, any other type is the phone input dialog
        when (type) {
            0 -> {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(
                        ContextCompat.getColor(
                            dialog.context,
                            R.color.purple_12
                        )
                    )
            }

            else -> {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(
                        ContextCompat.getColor(
                            dialog.context,
                            R.color.orange_3530
                        )
                    )
            }
        }
    }

}
