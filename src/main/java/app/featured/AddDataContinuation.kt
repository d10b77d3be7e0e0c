/*
 * Turns a FeaturedProfilesState into FeaturedItem rows and submits them to the adapter on the main
 * dispatcher.
 */
package app.featured

import com.galleren.android.recommender.presentation.FeaturedProfilesState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Builds the items for [state] and submits them to [adapter] on the main thread. */
internal suspend fun addData(state: FeaturedProfilesState, adapter: FeaturedProfileAdapter) {
  var resultList: List<FeaturedItem>
  // Branches are checked in order, so one status row wins over profiles: with isLoading true and
  // ten profiles in the list, only LoadingItem is submitted.
  when {
    state.isLoading -> {
      resultList = listOf(FeaturedItem.LoadingItem)
    }
    state.isNetworkDisconnected -> {
      resultList = listOf(FeaturedItem.NetworkErrorItem)
    }
    state.userProfile?.isInvisible == true -> {
      resultList = listOf(FeaturedItem.RestrictedItem)
    }
    state.list.isEmpty() -> {
      resultList = listOf(FeaturedItem.EmptyItem)
    }
    else -> {
      val list = state.list.map {
        if (it.isSpotlight)
          FeaturedItem.SpotlightItem(it)
        else
          FeaturedItem.FeaturedProfileItem(it)
      }
      resultList = list
    }
  }

  // submitList runs on Main because a ListAdapter expects it on the main thread.
  withContext(Dispatchers.Main) {
    adapter.submitList(resultList)
  }
}
