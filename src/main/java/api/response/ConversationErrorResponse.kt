/*
 * Gson maps a JSON error body, keeping its optional "type" field.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class ConversationErrorResponse(
    @SerializedName("type")
    val type: String? = null
)
