/*
 * Gson model for one page of recent conversations, with the cursor for the next page and an unread
 * count.
 */
package app.social

import com.google.gson.annotations.SerializedName
import com.galleren.android.chat.model.ConversationModel

data class ConversationsResponse(
    @SerializedName("recentConversations")
    val recentConversations: List<ConversationModel>,

    @SerializedName("nextCursor")
    val nextCursor: String? = null,

    @SerializedName("unreadCount")
    val unreadCount: Int = 0
)
