/*
 * Gson-mapped result of an update: a required granted flag and an optional Long that defaults to
 * null when absent.
 */
package com.galleren.android.base.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdatedUserData(
    @SerializedName("freeExperienceIsGranted") val freeExperienceIsGranted: Boolean,
    @SerializedName("freeStarterExperienceUntil") val freeStarterExperienceUntil: Long? = null
)
