/*
 * Runs one Giphy request when called. It adds the settings' random id to the parameters, copies
 * the SDK's extra headers and adds a User-Agent, then returns the factory request's own call
 * result.
 */
package app.giphy.api

import android.net.Uri
import app.giphy.core.SdkInfo
import java.util.concurrent.Callable

class RequestCallable<V>(
    private val client: GiphyClient,
    private val params: HashMap<String, String>?,
    private val serverUrl: Uri,
    private val path: String,
    private val method: GiphyClient.HttpMethod,
    private val responseClass: Class<out V>,
) : Callable<V> {
    @Throws(Exception::class)
    override fun call(): V {
        // Mutates the caller's map, and when params is null no random id is sent because an empty
        // map is passed.
        params?.put("random_id", client.settings.randomId)
        val headers: LinkedHashMap<String, String> =
            LinkedHashMap(SdkInfo.additionalHeaders)
        headers["User-Agent"] = "Android " + SdkInfo.sdkName + " v" + SdkInfo.sdkVersion
        return client.httpClient.createRequest(serverUrl, path, method, responseClass, params ?: emptyMap<String, String>(), headers)
            .callable.call()
    }
}
