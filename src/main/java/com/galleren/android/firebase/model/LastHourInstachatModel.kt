package com.galleren.android.firebase.model

import androidx.annotation.Keep
import cb.b

@Keep
data class LastHourInstachatModel(
    @b("cognitoUserId")
    val cognitoUserId: String,
    @b("gender")
    val gender: String
)
