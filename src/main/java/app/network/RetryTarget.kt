package app.network

/**
 * A view that can repeat its last failed load; RetryClickListener calls retry on click.
 */
interface RetryTarget {
    val retry: () -> Unit
}
