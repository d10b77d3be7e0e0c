/*
 * Opens a bottom sheet dialog at full height as soon as it is shown, by finding the Material sheet
 * container and setting its behavior state to expanded.
 */
package app.signup.ui

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener : DialogInterface.OnShowListener {
    /**
     * The cast throws ClassCastException if this listener is set on any dialog that is not a
     * BottomSheetDialog.
     */
    override fun onShow(di: DialogInterface) {
        (di as BottomSheetDialog).findViewById<FrameLayout>(
            com.google.android.material.R.id.design_bottom_sheet
        )?.let { sheet ->
            val behavior = BottomSheetBehavior.from(sheet)
            // If the container is not found, the let block is skipped and the sheet keeps its
            // default state.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
