package app.notifications

/**
 * The rows of the notification settings screen; value is the row's label.
 */
enum class DataItem(val value: String) {
    PUSH_NOTIFICATION("Push notifications")
}
