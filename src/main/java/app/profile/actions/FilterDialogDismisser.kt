/*
 * Closes the filter bottom sheet as soon as any filter change is reported, whatever the new filter
 * is.
 */
package app.profile.actions

import app.dialog.FilterBottomSheetFragment
import com.galleren.android.base.models.Filter

class FilterDialogDismisser(private val filterDialog: FilterBottomSheetFragment) :
    FilterBottomSheetFragment.OnFilterChangeListener {
    override fun onFilterChanged(filter: Filter) {
        filterDialog.dismiss()
    }
}
