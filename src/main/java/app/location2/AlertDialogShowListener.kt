/*
 * Recolors both buttons of a dialog to R.color.blue when it is shown; doing this in onShow ensures
 * getButton has buttons to return. kind decides how target and payload are cast: kind 0 expects a
 * LocationBaseActivity and an AppCompat AlertDialog, and any other kind expects a platform
 * AlertDialog and an Activity.
 */
package app.location2

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.galleren.android.R

class AlertDialogShowListener(
    val kind: Int,          // 0 = LocationBaseActivity, otherwise a platform AlertDialog shown for an Activity
    val target: Any,
    val payload: Any
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface?) {
        when (kind) {
            0 -> {
                val activity = target as LocationBaseActivity
                val alertDialog = payload as AlertDialog

                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                    ContextCompat.getColor(activity, R.color.blue)
                )
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                    ContextCompat.getColor(activity, R.color.blue)
                )
            }
            else -> {
                // The order is reversed from kind 0: the dialog is the target here and the
                // Activity is the payload, and a mismatch throws ClassCastException.
                val fragment = target as android.app.AlertDialog
                val context = payload as Activity

                fragment.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setTextColor(
                    ContextCompat.getColor(context, R.color.blue)
                )
                fragment.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).setTextColor(
                    ContextCompat.getColor(context, R.color.blue)
                )
            }
        }
    }
}
