/*
 * Gson maps an interaction error body; "type" stays null when absent.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class InteractionErrorBody(
    @SerializedName("type")
    val type: String? = null
)
