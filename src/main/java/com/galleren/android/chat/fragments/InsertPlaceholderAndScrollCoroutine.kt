package com.galleren.android.chat.fragments

import com.galleren.android.chat.model.MessageModel

/**
 * Appends a flagged placeholder message when the last message is not flagged,
 * then scrolls the message list to the end.
 */
suspend fun ConversationFragment.insertPlaceholderAndScroll() {
    messageAdapter?.let { adapter ->
        val placeholder = MessageModel("", 0L, "", "", "", "")
        placeholder.apply { isSelected = true }
        val items = adapter.items
        // An empty list or an already selected last item appends nothing, so repeated calls add at
        // most one placeholder.
        items.lastOrNull()?.apply {
            if (!isSelected) {
                items.add(placeholder)
                adapter.notifyItemInserted(adapter.itemCount - 1)
            }
        }
    }
    binding!!.messagesList.scrollToPosition((messageAdapter?.itemCount ?: 0) - 1)
}
