package app.giphy.api

/**
 * A callback which is used as a return type for asynchronous requests made with the
 * [GiphyClient]
 */
interface ResultCallback<T> {

    /**
     * Called upon completion of an asynchronous request made to the [GiphyClient].
     * If the request was successful, `result` will contain the success value. Otherwise, `error`
     * will contain the error thrown by the request.
     *
     * @param result Returned data from a successful API request.
     * @param error  An error object that contains information about what went wrong.
     */
    fun onResult(result: T?, error: Throwable?)
}
