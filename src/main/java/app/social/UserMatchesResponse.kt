package app.social

import json.JsonKey
import com.galleren.android.chat.model.UserMatchesModel

/**
 * Only matches is required. nextCursor defaults to null, and unreadCount defaults to 0.
 */
class UserMatchesResponse(
    @JsonKey("matches")
    val matches: List<UserMatchesModel>,

    @JsonKey("nextCursor")
    val nextCursor: String? = null,

    @JsonKey("unreadCount")
    val unreadCount: Int = 0
)
