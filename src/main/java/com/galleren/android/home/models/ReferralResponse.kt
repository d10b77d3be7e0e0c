package com.galleren.android.home.models

import androidx.annotation.Keep

import cb.b

@Keep
class ReferralResponse(
    @b("referralId")
    val referralId: String
)
