package com.galleren.android.firebase.model

import androidx.annotation.Keep
import cb.b

@Keep
class NewLocalSubscriptionModel(
    @b("cognitoUserId")
    val cognitoUserId: String,
    @b("packageName")
    val packageName: String,
)
