/*
 * Gson model holding a required picture URL and an optional thumbnail URL.
 */
package app.social

import com.google.gson.annotations.SerializedName

data class MatchPictures(
    @SerializedName("pictureUrl")
    val pictureUrl: String,

    @SerializedName("thumbnailUrl")
    val thumbnailUrl: String?
)
