/*
 * Casts the shown dialog to BottomSheetDialog, finds the Material design_bottom_sheet container
 * and switches its behavior to the expanded state; it also turns on dismissWithAnimation so the
 * sheet slides away when closed.
 */
package app.clicks2

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

// Opens the bottom sheet fully expanded as soon as the dialog is shown
internal class SheetExpandListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        val dialog = di as BottomSheetDialog
        val bottomSheetInternal = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        // The !! throws if the dialog has no design_bottom_sheet view, and the cast above throws
        // for any dialog that is not a BottomSheetDialog.
        val bottomSheetInstance = BottomSheetBehavior.from(bottomSheetInternal!!)
        bottomSheetInstance.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.dismissWithAnimation = true
    }
}
