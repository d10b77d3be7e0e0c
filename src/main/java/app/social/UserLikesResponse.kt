/*
 * Gson model for one page of likes, with a next-page cursor and a total count.
 */
package app.social

import com.google.gson.annotations.SerializedName
import com.galleren.android.chat.model.UserLikesModel

class UserLikesResponse(
    @SerializedName("likes")
    val likes: List<UserLikesModel>,

    @SerializedName("nextCursor")
    val nextCursor: String? = null,

    @SerializedName("totalCount")
    val totalCount: Int = 0
)
