/*
 * Gson maps JSON keys typeId and lastTime onto these two properties.
 */
package app.profile.dismissal

import com.google.gson.annotations.SerializedName

data class ProfileInfoDismissedModel(
    @SerializedName("typeId") val typeId: Int,
    @SerializedName("lastTime") val lastTime: Long,
)
