/*
 * Gson-mapped verification details: a count, a type string and an optional premium type.
 */
package app.data.models

import com.google.gson.annotations.SerializedName

data class VerifiedDetails(
    @SerializedName("count")
    val count: Int,
    @SerializedName("type")
    val type: String,
    @SerializedName("premiumType")
    val premiumType: String?
)
