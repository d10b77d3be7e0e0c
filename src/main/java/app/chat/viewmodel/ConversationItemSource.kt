/*
 * Names the origins of conversation items; PREVIOUS_ITEMS is also posted as a snackbar event
 * value.
 */
package app.chat.viewmodel

enum class ConversationItemSource {
    DATABASE_ITEMS, PREVIOUS_ITEMS, NEXT_ITEMS, NEW_MESSAGE, NEW_MESSAGE_LIKE, NEW_MESSAGE_INDICATOR
}
