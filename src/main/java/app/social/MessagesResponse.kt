package app.social

import json.JsonKey
import com.galleren.android.chat.model.MessageModel

/**
 * Every field defaults to null, so a missing list leaves messages null.
 */
class MessagesResponse {
    @JsonKey("messages")
    var messages: List<MessageModel>? = null

    @JsonKey("nextCursor")
    var nextCursor: String? = null

    @JsonKey("previousCursor")
    private var previousCursor: String? = null
}
