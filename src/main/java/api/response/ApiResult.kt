package api.response

import java.io.Serializable

/**
 * A sealed class representing the outcome of an API call.
 * This is used to encapsulate success, failure, and loading states.
 *
 * @param T the type of data returned in a success state
 */
sealed class ApiResult<out T> {
    /**
     * Represents a successful API call.
     *
     * @property data The response data
     */
    class Success<out T : Any>(val data: T, val fromCache: Boolean) : ApiResult<T>()

    /**
     * Represents an API call that resulted in an error.
     *
     * @property data The error that occurred
     */
    class Error<out T : Serializable>(val data: T) : ApiResult<T>()

    /**
     * Represents an API call that is currently in progress.
     */
    object Loading : ApiResult<Nothing>()

    /**
     * Returns a string representation of the result state.
     */
    override fun toString(): String {
        /**
         * No else branch is needed because the sealed class has exactly these three cases, so
         * adding a subclass breaks compilation here. Unlike ApiOutcome, Error carries Serializable
         * data rather than an exception.
         */
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error<*> -> "Error[exception=$data]"
            Loading -> "Loading"
        }
    }
}
