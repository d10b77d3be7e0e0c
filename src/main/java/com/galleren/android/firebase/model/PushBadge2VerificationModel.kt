package com.galleren.android.firebase.model

import androidx.annotation.Keep
import cb.b

@Keep
data class PushBadge2VerificationModel(
    @b("cognitoUserId")
    val cognitoUserId: String,
    @b("isBadge2Needed")
    val isBadge2Needed: Boolean
)
