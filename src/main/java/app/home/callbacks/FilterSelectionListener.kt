/*
 * Links the filter bottom sheet to the home view model. Each chosen Filter is handed to
 * UpdateFilterUser on an IO coroutine, and then the sheet closes.
 */
package app.home.callbacks

import androidx.lifecycle.viewModelScope
import app.dialog.FilterBottomSheetFragment
import app.home.viewmodel.UpdateFilterUser
import com.galleren.android.base.models.Filter
import com.galleren.android.home.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FilterSelectionListener(
    private val activity: HomeActivity,
    private val dialog: FilterBottomSheetFragment
) :
    FilterBottomSheetFragment.OnFilterChangeListener {

    override fun onFilterChanged(filter: Filter) {
        val viewModel = activity.homeViewModel
        // The update runs in the view model's scope, so dismissing the sheet on the next line
        // neither waits for it nor cancels it.
        viewModel.viewModelScope.launch(Dispatchers.IO) { UpdateFilterUser(viewModel, filter).run() }
        dialog.dismiss()
    }
}
