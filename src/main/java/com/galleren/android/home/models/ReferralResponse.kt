/*
 * Holds the referralId that Gson reads from a referral response.
 */
package com.galleren.android.home.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class ReferralResponse(
    @SerializedName("referralId")
    val referralId: String
)
