package com.galleren.android.home.fragments

import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.SwipeableMethod
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Auto-swipe throttle:
 *
 * a) Wait half a second.
 * b) Log the direction name under the "SwipeAuto" tag.
 * c) Allow both automatic and manual swiping on the card stack again.
 */
internal suspend fun HomeFragment.throttleSwipe(direction: Direction?) {
    // Suspends without blocking; if the coroutine is cancelled here, swiping is never re-enabled.
    delay(500L)
    val logger = Timber.Forest
    logger.tag("SwipeAuto")
    logger.e("throttleSwipe ${direction?.name}")
    // With no layout manager there is nothing to re-enable, so it returns after logging.
    val manager = cardStackLayoutManager ?: return
    manager.cardStackSetting.swipeableMethod = SwipeableMethod.AutomaticAndManual
}
