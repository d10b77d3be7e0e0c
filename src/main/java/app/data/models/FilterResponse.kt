/*
 * Gson-read filter settings for one user: a radius plus the minAge to maxAge range.
 */
package app.data.models

import com.google.gson.annotations.SerializedName

data class FilterResponse(
    @SerializedName("cognitoUserId")
    val cognitoUserId: String,
    @SerializedName("radius")
    val radius: Int,
    @SerializedName("minAge")
    val minAge: Int,
    @SerializedName("maxAge")
    val maxAge: Int
)
