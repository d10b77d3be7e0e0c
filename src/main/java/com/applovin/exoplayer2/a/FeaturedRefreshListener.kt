package com.applovin.exoplayer2.a

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galleren.android.home.fragments.HomeFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope
import app.home.viewmodel.cardsAndFeaturedProfilesResult

/**
 * Pull-to-refresh listener of HomeFragment's featured profiles.
 */
class FeaturedRefreshListener(
    val kind: Int,
    val holder: Any,
    val payload: Any
) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        val swipeLayout = holder as SwipeRefreshLayout
        val fragment = payload as HomeFragment
        // The spinner is stopped and swiping is disabled at once. The refresh itself runs in the
        // view model's scope.
        swipeLayout.setRefreshing(false)
        swipeLayout.setEnabled(false)
        // A null homeViewModel starts no refresh, but binding!! below still throws if binding is
        // null.
        fragment.homeViewModel?.let {
            // Only the featured profiles are reloaded; the cards stay as they are.
            // A failed request ends the featured loading with its error, as a load from the view
            // model does, instead of escaping the scope.
            it.viewModelScope.launch { it.getCardsAndFeaturedProfilesUseCase().catch { e -> it.featuredProfilesState.update { state -> state.copy(isLoading = false, error = Exception(e)) } }.collect { result -> it.cardsAndFeaturedProfilesResult(result, false, false, true) } }
        }
        val binding = fragment.binding!!
        // The runnable runs later, from the card stack view's message queue, not inside this call.
        binding.cardStackView.post(androidx.camera.core.impl.ListLoadingRunnable(fragment, 9))
    }

}
