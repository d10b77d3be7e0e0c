package analytics

/**
 * Marks a swipe that replays an undone card; HomeViewModel.swipeCard takes it as an optional
 * argument and logs it.
 */
enum class SwipeReplay
