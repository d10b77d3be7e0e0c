package com.galleren.android.base.models

import androidx.annotation.Keep
import cb.b

/**
 * freeStarterExperienceUntil may be null, so callers must handle its absence.
 */
@Keep
data class UpdatedUserData(
    @b("freeExperienceIsGranted") val freeExperienceIsGranted: Boolean,
    @b("freeStarterExperienceUntil") val freeStarterExperienceUntil: Long? = null
)
