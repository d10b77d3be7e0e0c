package app.featured

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Appends the header item to the adapter's current list and submits it on the main thread. */
internal suspend fun showHeader(adapter: FeaturedProfileAdapter) {
  // The header goes last; each call appends another one.
  val list = adapter.currentList + listOf(FeaturedItem.HeaderItem)
  withContext(Dispatchers.Main) {
    adapter.submitList(list)
  }
}
