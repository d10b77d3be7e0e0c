/*
 * Gson-mapped interaction entry keyed by a numeric userId, with an optional existing interaction
 * id.
 */
package app.data.models

import com.google.gson.annotations.SerializedName

data class InteractionModel(
    @SerializedName("existingInteractionId")
    val existingInteractionId: String?,
    @SerializedName("userId")
    val userId: Int
)
