package com.galleren.android.home

import com.galleren.android.base.models.Filter
import app.dialog.FilterBottomSheetFragment

/**
 * Handles filter change selected from the filter bottom sheet.
 *
 * Behavior:
 * 1. Passes the selected [Filter] to the home view model.
 * 2. Dismisses the bottom sheet.
 */
class FilterSelectionListener(
    private val activity: HomeActivity,
    private val dialog: FilterBottomSheetFragment,
) : FilterBottomSheetFragment.OnFilterChangeListener {
    override fun onFilterChanged(filter: Filter) {
        // The filter reaches the view model before the sheet closes; dismiss() here is the
        // state-checked variant, unlike dismissAllowingStateLoss.
        activity.homeViewModel.updateFilterUser(filter)
        dialog.dismiss()
    }
}
