/*
 * Forces a BottomSheetDialog into the fully expanded state as soon as it is shown, by finding the
 * Material design_bottom_sheet container and setting its BottomSheetBehavior state. The kind value
 * picks a branch: kind 0 and any unlisted value quietly skip when the container is absent, while
 * kinds 1 and 2 require it and also turn on dismissWithAnimation.
 */
package app.dialog

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Expands a bottom sheet dialog when shown; [kind] 1 and 2 also dismiss it with animation. */
class BottomSheetExpandListener(@JvmField val kind: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        // Every branch casts the incoming interface to BottomSheetDialog, so attaching this
        // listener to any other dialog type throws ClassCastException.
        when (kind) {
            0 -> {
                val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    val behaviour = BottomSheetBehavior.from(bottomSheet)
                    behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            1 -> {
                val dialog = dialogInterface as BottomSheetDialog
                // The !! makes a dialog without the design_bottom_sheet view throw
                // NullPointerException here, where kind 0 would just leave it unexpanded.
                val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                val behaviour = BottomSheetBehavior.from(bottomSheet)
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                // Later dismiss or cancel calls then slide the sheet away instead of closing it at
                // once; branch 2 repeats these same steps.
                dialog.dismissWithAnimation = true
            }
            2 -> {
                val dialog = dialogInterface as BottomSheetDialog
                val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                val behaviour = BottomSheetBehavior.from(bottomSheet)
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                dialog.dismissWithAnimation = true
            }
            else -> {
                val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    val behaviour = BottomSheetBehavior.from(bottomSheet)
                    behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }
}
