package com.galleren.android.profile_new.models

import androidx.annotation.Keep
import cb.b

/**
 * counterConfigurationNames may be null, and freeStarterExperienceUntil defaults to null when it
 * is not given.
 */
@Keep
data class UpdateUserResponse(
        @b("counterConfigurationNames") val counterConfigurationNames: CounterConfigurationNames?,
        @b("freeExperienceIsGranted") val freeExperienceIsGranted: Boolean,
        @b("freeStarterExperienceUntil") val freeStarterExperienceUntil: Long? = null
)
