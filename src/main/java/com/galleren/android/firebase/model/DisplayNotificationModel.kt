package com.galleren.android.firebase.model

import androidx.annotation.Keep
import cb.b

/**
 * Title and body are both nullable, so either may be missing.
 */
@Keep
class DisplayNotificationModel(
    @b("title") val title: String?,
    @b("body") val body: String?
)
