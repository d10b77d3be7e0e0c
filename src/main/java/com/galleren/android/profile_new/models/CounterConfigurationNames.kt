/*
 * Holds the configuration names for eleven counters, one per feature such as birthday, boost,
 * superlike or undo. Gson reads them from the JSON keys given in each SerializedName. Every field
 * is a non-null String, but Gson fills fields without Kotlin's null checks, so a missing key can
 * leave null behind.
 */
package com.galleren.android.profile_new.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from removing or renaming the class and its members, which Gson reflection
 * needs.
 */
@Keep
data class CounterConfigurationNames(
        @SerializedName("birthdayCounterConfigurationName") val birthdayCounterConfigurationName: String,
        @SerializedName("boostCounterConfigurationName") val boostCounterConfigurationName: String,
        @SerializedName("communityCounterConfigurationName") val communityCounterConfigurationName: String,
        @SerializedName("flyCounterConfigurationName") val flyCounterConfigurationName: String,
        @SerializedName("genderChangeCounterConfigurationName") val genderChangeCounterConfigurationName: String,
        @SerializedName("instachatCounterConfigurationName") val instachatCounterConfigurationName: String,
        @SerializedName("interactionCounterConfigurationName") val interactionCounterConfigurationName: String,
        @SerializedName("nameChangeCounterConfigurationName") val nameChangeCounterConfigurationName: String,
        @SerializedName("superlikeCounterConfigurationName") val superlikeCounterConfigurationName: String,
        @SerializedName("unblurCounterConfigurationName") val unblurCounterConfigurationName: String,
        @SerializedName("undoCounterConfigurationName") val undoCounterConfigurationName: String
)
