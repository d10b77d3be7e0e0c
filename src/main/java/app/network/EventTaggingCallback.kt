/*
 * Wraps another ResultCallback. It treats the result as a ListMediaResponse, sets the media type
 * of each item, and tags each item with the event type. Then it passes the response and the error
 * on unchanged.
 */
package app.network

import app.giphy.api.ResultCallback
import app.util.AppUtils.Companion.isEmoji
import app.util.AppUtils.Companion.isTrending
import com.giphy.sdk.analytics.models.enums.EventType
import com.giphy.sdk.core.models.enums.MediaType
import com.giphy.sdk.core.network.response.ListMediaResponse
import java.util.HashMap

class EventTaggingCallback(
    private val eventType: EventType?, // attach event key to user dictionary of model
    private val callback: ResultCallback<Any>
) : ResultCallback<Any> {
    override fun onResult(result: Any?, e: Throwable?) {
        // A null result passes through the cast, but a non-null result of another type throws
        // here.
        val response = result as ListMediaResponse?
        response?.data?.forEach {
            // The checks run in priority order: emoji first, then trending, then sticker. An item
            // that matches none of them keeps its existing type.
            if (it.isEmoji() == true) {
                it.type = MediaType.emoji
            } else if (it.isTrending() == true) {
                it.type = MediaType.text
            } else if (it.isSticker) {
                it.type = MediaType.sticker
            }
            // The item always gets a dictionary, even when eventType is null.
            val ud = it.userDictionary ?: HashMap()
            it.userDictionary = ud
            if (eventType != null) {
                // The enum's ordinal is stored as a string, so an ordinal of 2 is stored as "2".
                it.userDictionary?.put("etk", eventType.ordinal.toString())
            }
        }
        // The response is forwarded even when e is set or the response is null.
        callback.onResult(response, e)
    }
}
