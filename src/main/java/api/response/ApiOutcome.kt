package api.response

/**
 * A sealed class representing the outcome of an API call.
 * This is used to encapsulate success, failure, and loading states.
 *
 * @param T the type of data returned in a success state
 */
sealed class ApiOutcome<out T> {
    /**
     * Represents a successful API call.
     *
     * @property data The response data
     */
    class Success<out T : Any>(val data: T) : ApiOutcome<T>()

    /**
     * Represents an API call that resulted in an error.
     *
     * @property exception The exception that occurred
     */
    class Error(val exception: Exception) : ApiOutcome<Nothing>()

    /**
     * Represents an API call that is currently in progress.
     */
    object Loading : ApiOutcome<Nothing>()

    /**
     * Returns a string representation of the result state.
     */
    override fun toString(): String {
        /**
         * This is exhaustive over the sealed subclasses. For Error, only the exception message is
         * printed, which may be null.
         */
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=${exception.message}]"
            Loading -> "Loading"
        }
    }
}
