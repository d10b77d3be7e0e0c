/*
 * Restyles a dialog once it appears, picking the branch from the integer type given at
 * construction. Types 0 and 1 do the same thing: they cast the stored target to an AlertDialog and
 * color its negative button brand orange. Any other type treats the shown dialog as a
 * BottomSheetDialog and forces its sheet to full height and the expanded state.
 */
package app.login.forgotpass

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.sysano.SysaNoSheet
import com.galleren.android.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogShowListener(private val target: View.OnCreateContextMenuListener?, private val type: Int) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        when (type) {
            0 -> {
                // The dialog comes from the constructor's target, not from di, so target must be
                // an AlertDialog or this cast throws.
                val dialog = target as AlertDialog
                val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                negativeButton.setTextColor(ContextCompat.getColor(dialog.context, R.color.brandOrange))
            }
            1 -> {
                val dialog = target as AlertDialog
                val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                negativeButton.setTextColor(ContextCompat.getColor(dialog.context, R.color.brandOrange))
            }
            else -> {
                val fragment = (target as SysaNoSheet)
                val dialog = di as BottomSheetDialog
                // If the sheet view is not found, the let below skips all resizing.
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    val layoutParams = it.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    it.layoutParams = layoutParams
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    // With skipCollapsed and isHideable set, dragging the sheet down hides it
                    // rather than stopping at the collapsed height.
                    behavior.skipCollapsed = true
                    behavior.isHideable = true
                }
            }

        }
    }
}
