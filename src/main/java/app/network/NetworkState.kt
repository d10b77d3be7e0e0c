package app.network

/**
 * Representation of the network state
 * @param status an enum holding the status of the network
 * @param message an optional message representing the network error
 */
data class NetworkState(val status: NetworkStatus? = null, val message: String? = null) {

    /**
     * Each of these is one shared object, so setting retry on it affects every holder. Because
     * retry is declared in the body, equals, hashCode and copy ignore it.
     */
    companion object {

        /**
         * Representation of a successful network call
         *
         * @property status SUCCESS
         * @property message null
         */
        val success = NetworkState(NetworkStatus.SUCCESS, null)

        /**
         * Representation of a successful initial network call
         *
         * @property status SUCCESS_INITIAL
         * @property message null
         */
        val successInitial = NetworkState(NetworkStatus.SUCCESS_INITIAL, null)

        /**
         * Representation of a running network call
         *
         * @property status RUNNING
         * @property message null
         */
        val running = NetworkState(NetworkStatus.RUNNING, null)

        /**
         * Representation of a running initial network call
         *
         * @property status RUNNING_INITIAL
         * @property message null
         */
        val runningInitial = NetworkState(NetworkStatus.RUNNING_INITIAL, null)

    }

    /**
     * A lambda that runs when a network call is retried
     */
    var retry: (() -> Unit)? = null

    /**
     * Replaces the generated toString, so retry is not printed.
     */
    override fun toString(): String {
        return "NetworkState(status=$status, msg=$message)"
    }

}
