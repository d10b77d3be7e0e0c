/*
 * Reports a blank gif id to its callback as a null result plus IllegalArgumentException, delivered
 * through the request factory's executor rather than inline.
 */
package app.giphy.api

import app.giphy.gif.GifResultCallback

class InvalidGifIdRunnable(
    private val client: GiphyClient,
    callback: GifResultCallback,
) : Runnable {
    private val callback: ResultCallback<*> = callback

    override fun run() {
        client.httpClient.getExecutor().execute(object : Runnable {
            override fun run() {
                callback.onResult(
                    null,
                    IllegalArgumentException("gifId must not be blank")
                )
            }
        })
    }
}
