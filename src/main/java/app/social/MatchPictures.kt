package app.social

import json.JsonKey

/**
 * pictureUrl is required, and thumbnailUrl may be null. UserModelMatch embeds this with the prefix
 * pictures_.
 */
data class MatchPictures(
    @JsonKey("pictureUrl")
    val pictureUrl: String,

    @JsonKey("thumbnailUrl")
    val thumbnailUrl: String?
)
