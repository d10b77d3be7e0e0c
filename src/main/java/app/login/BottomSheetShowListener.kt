/*
 * Forces a BottomSheetDialog to open fully expanded once it is shown, with the kind given at
 * construction picking the branch; kind 0 also makes the dialog dismiss with animation, and every
 * other kind only expands it.
 */
package app.login

import android.content.DialogInterface
import android.widget.FrameLayout
import com.galleren.android.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(private val kind: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        when (kind) {
            0 -> {
                // The cast throws if the dialog is not a BottomSheetDialog; the sheet view is
                // looked up by the design_bottom_sheet id.
                val bottomSheet =
                    (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(
                        R.id.design_bottom_sheet
                    )
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                }
                // Set even when no sheet view was found, because it sits outside the null check.
                dialogInterface.dismissWithAnimation = true
            }
            else -> {
                val bottomSheetDialog = dialogInterface as BottomSheetDialog
                val bottomSheet: FrameLayout? =
                    bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }
}
