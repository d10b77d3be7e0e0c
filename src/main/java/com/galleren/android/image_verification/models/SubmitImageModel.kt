package com.galleren.android.image_verification.models

import androidx.annotation.Keep
import cb.b

/**
 * Both images may be null; nothing here checks that either is present.
 */
@Keep
data class SubmitImageModel(
    @b("challengeImage") val challengeImage: String?,
    @b("userImage") val userImage: String?
)
