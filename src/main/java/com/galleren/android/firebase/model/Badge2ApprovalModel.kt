package com.galleren.android.firebase.model

import androidx.annotation.Keep
import cb.b

@Keep
class Badge2ApprovalModel(@b("cognitoUserId") val cognitoUserId: String,
                          @b("badge2") val badge2: String)
