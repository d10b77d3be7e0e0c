/*
 * Gson fills these mutable fields, and each one stays null when its key is absent from the JSON.
 */
package app.data.models

import com.google.gson.annotations.SerializedName

class MatchesResponse {
    @SerializedName("hasChat")
    var hasChat: Boolean? = null
    @SerializedName("interactions")
    var interactions: List<InteractionModel>? = null
    @SerializedName("matches")
    var matches: List<InteractionsMatchesModel>? = null
}
