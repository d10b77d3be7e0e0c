package com.galleren.android.events_tracker.models

import androidx.annotation.Keep
import cb.b

@Keep
data class AppsflyerBodyModel(
    @b("os") val os : String,
    @b("appsflyerId") val appsflyerId: String,
    @b("osVersion") val osVersion: String,
    @b("appVersion") val appVersion: String,
    @b("advertiserId") val advertiserId: String
)
