package app.giphy.api

import android.net.Uri
import app.giphy.network.GiphyRequestFactory
import app.giphy.network.GiphyRequestFactoryImpl
import app.giphy.search.ChannelSearchCallback
import app.giphy.settings.GiphySettings
import app.giphy.task.ApiTask
import com.giphy.sdk.core.network.response.ChannelsSearchResponse
import java.util.HashMap
import java.util.concurrent.Future

class GiphyClient constructor(
    val apiKey: String,
    val settings: GiphySettings,
) {
    /**
     * There is one request factory per client, and every request is built and run with its
     * executors.
     */
    val httpClient: GiphyRequestFactory = GiphyRequestFactoryImpl()


    /**
     * Performs a search to find Channels.
     *
     * @param query    Search query term or prompt.
     * @param limit    The maximum number of records to return.
     * @param offset   The offset of the first record to return.
     * @param callback The callback that will be called when this task is complete.
     * @return A Future that represents the submitted task.
     */
    fun searchChannels(
        query: String,
        limit: Int,
        offset: Int,
        callback: ChannelSearchCallback,
    ): Future<*> {
        // This map is later changed by RequestCallable, which adds random_id.
        val params = hashMapOf(
            "api_key" to apiKey,
            "q" to query
        )
        // Limit and offset are sent as strings and are not range-checked here.
        params["limit"] = limit.toString()
        params["offset"] = offset.toString()
        return createRequest(
            Endpoints.serverUrl,
            "v1/channels/search",
            HttpMethod.GET,
            ChannelsSearchResponse::class.java,
            params
        ).executeAsync(callback)
    }


    /**
     * When params is null, the request carries no query parameters and no random_id is added.
     */
    fun <V> createRequest(
        serverUrl: Uri, path: String, method: HttpMethod, responseClass: Class<V>,
        params: HashMap<String, String>?,
    ): ApiTask<V> {
        return ApiTask(
            RequestCallable(this, params, serverUrl, path, method, responseClass), httpClient
                .getExecutorService(), httpClient.getExecutor()
        )
    }

    enum class HttpMethod {
        GET, POST, PUT, DELETE
    }
}
