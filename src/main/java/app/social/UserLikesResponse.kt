package app.social

import json.JsonKey
import com.galleren.android.chat.model.UserLikesModel

/**
 * Only likes is required. nextCursor defaults to null, and totalCount defaults to 0.
 */
class UserLikesResponse(
    @JsonKey("likes")
    val likes: List<UserLikesModel>,

    @JsonKey("nextCursor")
    val nextCursor: String? = null,

    @JsonKey("totalCount")
    val totalCount: Int = 0
)
