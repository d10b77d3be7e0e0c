/*
 * Match user model that Gson reads and Room stores, with the picture data embedded in the user
 * row.
 */
package app.social

import androidx.room.Embedded
import com.google.gson.annotations.SerializedName

data class UserModelMatch(
    @SerializedName("id")
    val id: Int,

    @SerializedName("cognitoUserId")
    val cognitoUserId: String,

    @SerializedName("firstName")
    val firstName: String,

    @SerializedName("age")
    val age: Int?,

    @Embedded(prefix = "pictures_")
    @SerializedName("profile")
    val profile: MatchPictures,

    @SerializedName("hasBadge1")
    var hasBadge1: Boolean = false,

    @SerializedName("badge2")
    var badge2: String? = null
)
