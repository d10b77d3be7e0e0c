/*
 * Gson model for one page of messages; nextCursor is the value to pass when fetching the following
 * page.
 */
package app.social

import com.google.gson.annotations.SerializedName
import com.galleren.android.chat.model.MessageModel

class MessagesResponse {
    @SerializedName("messages")
    var messages: List<MessageModel>? = null

    @SerializedName("nextCursor")
    var nextCursor: String? = null

    @SerializedName("previousCursor")
    private var previousCursor: String? = null
}
