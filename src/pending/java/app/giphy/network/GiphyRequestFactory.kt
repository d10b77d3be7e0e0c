/*
 * Declares how Giphy API calls are built: implementations turn a base Uri, an endpoint, an HTTP
 * method, a Class, a query map and headers into an ApiRequest, and expose an Executor and an
 * ExecutorService.
 */
package app.giphy.network

import android.net.Uri
import app.giphy.api.GiphyClient
import app.util.mainthread.ApiRequest
import com.giphy.sdk.analytics.models.SessionsRequestData
import java.util.LinkedHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

interface GiphyRequestFactory {
    fun createRequest(
        baseUri: Uri,
        endpoint: String,
        method: GiphyClient.HttpMethod,
        page: Class<*>,
        query: Map<*, *>,
        headers: LinkedHashMap<*, *>
    ): ApiRequest

    /**
     * Takes the same inputs as createRequest, plus SessionsRequestData.
     */
    fun createSessionsRequest(
        baseUri: Uri,
        endpoint: String,
        method: GiphyClient.HttpMethod,
        page: Class<*>,
        query: Map<*, *>,
        headers: LinkedHashMap<*, *>,
        sessionsData: SessionsRequestData
    ): ApiRequest

    fun getExecutor(): Executor

    fun getExecutorService(): ExecutorService
}
