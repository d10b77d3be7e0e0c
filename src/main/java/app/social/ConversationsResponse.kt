package app.social

import json.JsonKey
import com.galleren.android.chat.model.ConversationModel

/**
 * Only the list is required. nextCursor defaults to null, and unreadCount defaults to 0.
 */
data class ConversationsResponse(
    @JsonKey("recentConversations")
    val recentConversations: List<ConversationModel>,

    @JsonKey("nextCursor")
    val nextCursor: String? = null,

    @JsonKey("unreadCount")
    val unreadCount: Int = 0
)
