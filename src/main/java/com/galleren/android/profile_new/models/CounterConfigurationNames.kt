package com.galleren.android.profile_new.models

import androidx.annotation.Keep
import cb.b

@Keep
data class CounterConfigurationNames(
        @b("birthdayCounterConfigurationName") val birthdayCounterConfigurationName: String,
        @b("boostCounterConfigurationName") val boostCounterConfigurationName: String,
        @b("communityCounterConfigurationName") val communityCounterConfigurationName: String,
        @b("flyCounterConfigurationName") val flyCounterConfigurationName: String,
        @b("genderChangeCounterConfigurationName") val genderChangeCounterConfigurationName: String,
        @b("instachatCounterConfigurationName") val instachatCounterConfigurationName: String,
        @b("interactionCounterConfigurationName") val interactionCounterConfigurationName: String,
        @b("nameChangeCounterConfigurationName") val nameChangeCounterConfigurationName: String,
        @b("superlikeCounterConfigurationName") val superlikeCounterConfigurationName: String,
        @b("unblurCounterConfigurationName") val unblurCounterConfigurationName: String,
        @b("undoCounterConfigurationName") val undoCounterConfigurationName: String
)
