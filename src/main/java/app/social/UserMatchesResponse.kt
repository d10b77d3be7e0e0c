/*
 * Gson model for one page of matches, with a next-page cursor and an unread count.
 */
package app.social

import com.google.gson.annotations.SerializedName
import com.galleren.android.chat.model.UserMatchesModel

class UserMatchesResponse(
    @SerializedName("matches")
    val matches: List<UserMatchesModel>,

    @SerializedName("nextCursor")
    val nextCursor: String? = null,

    @SerializedName("unreadCount")
    val unreadCount: Int = 0
)
