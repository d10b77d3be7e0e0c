/*
 * Gson-mapped match for a numeric userId, with a nullable id and flags for super matches sent and
 * received.
 */
package app.data.models

import com.google.gson.annotations.SerializedName

data class InteractionsMatchesModel(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("userId")
    val userId: Int,
    @SerializedName("receivedSuperMatch")
    val receivedSuperMatch: Boolean,
    @SerializedName("sentSuperMatch")
    val sentSuperMatch: Boolean,
)
