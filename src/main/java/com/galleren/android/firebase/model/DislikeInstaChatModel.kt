package com.galleren.android.firebase.model

import androidx.annotation.Keep
import cb.b

@Keep
class DislikeInstaChatModel(
    @b("userId") val userId: String
)
