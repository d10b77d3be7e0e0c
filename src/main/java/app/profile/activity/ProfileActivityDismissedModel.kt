/*
 * Gson model holding typeId and lastTime; SerializedName keeps the JSON keys fixed if the
 * properties are renamed.
 */
package app.profile.activity

import com.google.gson.annotations.SerializedName

data class ProfileActivityDismissedModel(
	@SerializedName("typeId") val typeId: Int,

	@SerializedName("lastTime") val lastTime: Long,
)
