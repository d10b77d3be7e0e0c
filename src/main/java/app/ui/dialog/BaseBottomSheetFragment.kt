/*
 * Base for bottom sheet dialogs that are also ScreenTrackable; its attach and view-destroy
 * overrides only call the superclass.
 */
package app.ui.dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import analytics.ScreenTrackable

/**
 * Base class for bottom sheet dialog fragments.
 */
abstract class BaseBottomSheetFragment :
  BottomSheetDialogFragment(), ScreenTrackable {

  override fun onAttach(context: Context) {
    super.onAttach(context)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
