package com.galleren.android.firebase.model

import androidx.annotation.Keep
import cb.b

@Keep
class DontLetGoOfferNotificationModel(@b("cognitoUserId") val cognitoUserId: String,
                                      @b("packageName") val packageName: String)
