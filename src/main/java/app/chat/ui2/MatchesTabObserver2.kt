/*
 * One Observer class serves three LiveData streams of MatchesTabFragment and picks the stream by
 * mode, casting the untyped value to what that stream carries. Mode 0 resets the list and the
 * search views to the empty state. Mode 1 merges newly arrived matches into the view model and
 * then clears its source. Any other mode passes a list to the adapter, but only while loading.
 */
package app.chat.ui2

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.galleren.android.R
import com.galleren.android.chat.fragments.MatchesTabFragment
import com.galleren.android.chat.model.UserMatchesModel

class MatchesTabObserver2(
    private val fragment: MatchesTabFragment,
    private val mode: Int,
) : Observer<Any?> {
  // mode selects which LiveData this observer handles
  override fun onChanged(t: Any?) {
    when (mode) {
      0 -> {
        // A Void? value can only be null, so the cast only documents the type and t is never used.
        t as Void?

        fragment.refreshList()
        fragment.matchesViewModel.isLoading = false
        fragment.matchesViewModel.clearState()
        fragment.matchesViewModel.showEmptyState.value = false
        fragment.firstItemView?.findViewById<View>(R.id.searchEditText)?.visibility =
          View.GONE
        fragment.searchView2?.visibility = View.GONE

        // isLoading was set to false a few lines above, so this branch runs on every mode-0
        // update.
        if (!fragment.matchesViewModel.isLoading) {
          fragment.firstItemView?.findViewById<View>(R.id.initial_list_empty_view)
            ?.visibility = View.VISIBLE
        }
        fragment.searchView2?.setQuery("", false)
        return
      }
      1 -> {
        t as MutableList<UserMatchesModel>?
        t?.let {
          for (model in it) {
            val vm = fragment.matchesViewModel
            // Each new model goes to index 0 and raises the counter by one. For example, a list of
            // [A] with [B, C] arriving ends as [C, B, A], with the counter raised by 2.
            vm.matches.value?.let { list ->
              val node = list.find { item ->
                item.user.id == model.user.id
              }
              // only add matches that are not in the list yet
              if (node == null) {
                // The list is copied and assigned back, so matches gets a new value for each model
                // that is added.
                val listx = list.toMutableList()
                listx.add(0, model)
                vm.matches.value = listx
                vm.bumpCounter(1)
              }
            } ?: run {
              // If matches has no value yet, the first model starts a one-item list, and later
              // models take the merge path above.
              val listx = mutableListOf(model)
              vm.matches.value = listx
              vm.bumpCounter(1)
            }
          }
          fragment.resetUi()
          fragment.lifecycleScope.launchWhenResumed {
            fragment.matchesTabRoutine()
          }
          // Clearing the source stops the same batch from being merged again, and the null that
          // follows skips the merge.
          fragment.homeViewModel.userMatchesList.value = null
        }
      }
      else -> {
        t as List<UserMatchesModel>?
        if (fragment.matchesViewModel.isLoading) {
          // t must be non-null while loading, or t!! throws.
          fragment.messagesAdapter.setMatches(ArrayList(t!!))
          fragment.matchesViewModel.notifyChanged()
        }
      }
    }
  }
}
