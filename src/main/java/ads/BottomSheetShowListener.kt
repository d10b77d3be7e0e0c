/*
 * Expands a bottom sheet dialog fully as soon as it is shown. Each branch casts the incoming
 * dialog to BottomSheetDialog, finds its design_bottom_sheet frame and sets that frame's behavior
 * to expanded, with the type choosing how a missing frame is treated and whether dismissal
 * animates.
 */
package ads

import android.content.DialogInterface
import android.widget.FrameLayout
import com.galleren.android.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(val type: Int) : DialogInterface.OnShowListener {
  override fun onShow(dialogInterface: DialogInterface?) {
    when(type) {
      TYPE_DEFAULT -> {
        val dialog = dialogInterface as BottomSheetDialog

        val bottomSheetInternal: FrameLayout? = dialog.findViewById(R.id.design_bottom_sheet)
        // Type 0 asserts that the frame exists, so a missing frame throws here instead of being
        // skipped, and it also turns on animated dismissal.
        val behavior = BottomSheetBehavior.from(bottomSheetInternal!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.dismissWithAnimation = true
      }
      // Type 1 skips expansion when the frame is missing and leaves dismissWithAnimation
      // unchanged, while any other type also skips but still animates dismissal.
      1 -> {
        val dialog = dialogInterface as BottomSheetDialog

        val bottomSheetInternal: FrameLayout? = dialog.findViewById(R.id.design_bottom_sheet)
        if (bottomSheetInternal != null) {
          val behavior = BottomSheetBehavior.from(bottomSheetInternal)
          behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
      }
      else -> {
        val dialog = dialogInterface as BottomSheetDialog

        val bottomSheetInternal: FrameLayout? = dialog.findViewById(R.id.design_bottom_sheet)
        if (bottomSheetInternal != null) {
          val behavior = BottomSheetBehavior.from(bottomSheetInternal)
          behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        dialog.dismissWithAnimation = true
      }
    }

  }

  companion object {
    const val TYPE_DEFAULT = 0
  }
}
