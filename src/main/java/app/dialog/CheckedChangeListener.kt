/*
 * Forwards the checked state to the filter sheet's extended-range update and ignores which button
 * fired.
 */
package app.dialog

import android.widget.CompoundButton

class CheckedChangeListener(
    private val fragment: FilterBottomSheetFragment,
) : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(
    buttonView: CompoundButton,
    isChecked: Boolean,
  ) {
    fragment.updateExtendedRange(isChecked)
  }
}
