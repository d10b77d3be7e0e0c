/*
 * Gson model holding the optional type field of a video-call error.
 */
package app.social

import com.google.gson.annotations.SerializedName

data class IncomingVideoCallErrorResponse(
    @SerializedName("type")
    val type: String? = null
)
