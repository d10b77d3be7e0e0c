/*
 * Listens for a bottom sheet dialog being shown and forces its sheet into the fully expanded
 * state, finding the sheet frame by the Material design_bottom_sheet id.
 */
package app.chat.ui2

import android.content.DialogInterface
import android.widget.FrameLayout
import com.galleren.android.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Expands the bottom sheet fully once its dialog is shown */
class BottomSheetExpander(private val type: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // Both branches run the same steps, so every type value gives the same result.
        when (type) {
            0 -> {
                // The cast throws ClassCastException if this listener is attached to a dialog that
                // is not a BottomSheetDialog.
                val bottomSheet = (dialog as BottomSheetDialog)
                    .findViewById<FrameLayout>(R.id.design_bottom_sheet)
                // When the frame is not found, the sheet is left in whatever state it opened in.
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            else -> {
                val bottomSheet = (dialog as BottomSheetDialog)
                    .findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }
}
