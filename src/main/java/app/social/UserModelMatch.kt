package app.social

import androidx.room.Embedded
import json.JsonKey

/**
 * Room stores the profile fields as columns prefixed "pictures_". age and badge2 may be null, and
 * both badge fields are mutable.
 */
data class UserModelMatch(
    @JsonKey("id")
    val id: Int,

    @JsonKey("cognitoUserId")
    val cognitoUserId: String,

    @JsonKey("firstName")
    val firstName: String,

    @JsonKey("age")
    val age: Int?,

    @Embedded(prefix = "pictures_")
    @JsonKey("profile")
    val profile: MatchPictures,

    @JsonKey("hasBadge1")
    var hasBadge1: Boolean = false,

    @JsonKey("badge2")
    var badge2: String? = null
)
