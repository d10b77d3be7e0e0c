/*
 * Applies per-screen colors to both buttons of an AppCompat AlertDialog once it is shown. kind
 * selects how context is cast and which colors are used: kind 0 uses blue for both buttons, while
 * kinds 1 and 2 use bondi_blue for the positive button and purple for the negative one. Any kind
 * other than 0 or 1 falls into the ManagePhotosSheet branch.
 */
package app.location2

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.photos2.ManagePhotosSheet
import com.galleren.android.R
import com.galleren.android.calls.CallActivity
import com.galleren.android.change_location.ChangeLocationActivity

class ButtonTextColorListener(
    val dialog: AlertDialog,
    val context: Any,
    val kind: Int // 0 = LocationBaseActivity, 1 = CallActivity, 2 = ManagePhotosSheet
) : DialogInterface.OnShowListener {

    // ChangeLocationActivity usage, always kind 0
    constructor(context: ChangeLocationActivity, dialog: AlertDialog) : this(dialog, context, 0)

    override fun onShow(dialogInterface: DialogInterface?) {
        when (kind) {
            0 -> {
                val activity = context as LocationBaseActivity

                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                    ContextCompat.getColor(activity, R.color.blue)
                )
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                    ContextCompat.getColor(activity, R.color.blue)
                )
            }
            1 -> {
                val activity = context as CallActivity

                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                    ContextCompat.getColor(activity, R.color.bondi_blue)
                )
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                    ContextCompat.getColor(activity, R.color.purple)
                )
            }
            else -> {
                val fragment = context as ManagePhotosSheet

                // requireContext throws IllegalStateException if the sheet is no longer attached
                // when the dialog shows.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                    ContextCompat.getColor(fragment.requireContext(), R.color.bondi_blue)
                )
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                    ContextCompat.getColor(fragment.requireContext(), R.color.purple)
                )
            }
        }
    }
}
