/*
 * Delegates to the endless ViewPager2 page-advancing loop, suspending the caller until its
 * coroutine is cancelled.
 */
package app.util2

import androidx.viewpager2.widget.ViewPager2

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [ViewPager2.scrollIndefinitely] within the receiving [CoroutineScope].
 */
internal suspend fun CoroutineScope.autoScroll(viewPager: ViewPager2, intervalMillis: Long) {
    viewPager.scrollIndefinitely(intervalMillis)
}
