package app.network

/**
 * Enum class defining the network statuses
 */
enum class NetworkStatus {
    /**
     * The network is currently running on non-initial network call
     */
    RUNNING,
    /**
     * The network is currently running on the initial network call
     */
    RUNNING_INITIAL,
    /**
     * A successful non-initial network call has ended
     */
    SUCCESS,
    /**
     * A successful initial network call has ended
     */
    SUCCESS_INITIAL,
    /**
     * A failed non-initial network call has ended
     */
    FAILED,
    /**
     * A failed initial network call has ended
     */
    FAILED_INITIAL
}
