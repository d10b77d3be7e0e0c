/*
 * Reply to a user update: optional counter names, whether a free experience was granted, and an
 * optional free-starter end value.
 */
package com.galleren.android.profile_new.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateUserResponse(
        @SerializedName("counterConfigurationNames") val counterConfigurationNames: CounterConfigurationNames?,
        @SerializedName("freeExperienceIsGranted") val freeExperienceIsGranted: Boolean,
        @SerializedName("freeStarterExperienceUntil") val freeStarterExperienceUntil: Long? = null
)
