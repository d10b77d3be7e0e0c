package app.profile.activity

import cb.b

/**
 * Both fields are non-null, so every entry carries a typeId and a lastTime.
 */
data class ProfileActivityDismissedModel(
	@b("typeId") val typeId: Int,

	@b("lastTime") val lastTime: Long,
)
