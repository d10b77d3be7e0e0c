package com.galleren.android.firebase.model

import androidx.annotation.Keep
import cb.b

@Keep
class DisableStateChanged(@b("cognitoUserId") val cognitoUserId: String,
                          @b("isDisabled") val isDisabled: Boolean)
