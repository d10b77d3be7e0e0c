package com.galleren.android.home.fragments

import kotlinx.coroutines.delay

/**
 * Auto-swipe throttle:
 *
 * a) Wait half a second.
 * b) Log the direction name under the "SwipeAuto" tag.
 * c) Allow both automatic and manual swiping on the card stack again.
 */
internal suspend fun HomeFragment.throttleSwipe(direction: vc.b?) {
    // Suspends without blocking; if the coroutine is cancelled here, swiping is never re-enabled.
    delay(500L)
    val logger = mf.a_2.a
    logger.i("SwipeAuto")
    logger.c("throttleSwipe ${direction?.name}")
    // With no layout manager there is nothing to re-enable, so it returns after logging.
    val manager = cardStackLayoutManager ?: return
    manager.e.j = vc.g_2.AutomaticAndManual
}
