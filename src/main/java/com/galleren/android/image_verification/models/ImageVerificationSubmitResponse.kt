package com.galleren.android.image_verification.models

import androidx.annotation.Keep
import cb.b

/**
 * image has a default of null, so it may be left out when constructing.
 */
@Keep
data class ImageVerificationSubmitResponse(
    @b("status") val status: String?,
    var image: String? = null
)
