package com.galleren.android.chat.fragments

import kotlinx.coroutines.delay

/**
 * Waits 500 ms, then loads more messages.
 */
suspend fun ConversationFragment.delayedRefresh() {
    // Cancelling the calling coroutine during the delay skips the load.
    delay(500)
    loadMoreMessages()
}
