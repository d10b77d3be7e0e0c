/*
 * Gson model holding a cognitoUserId, written under that exact JSON key.
 */
package com.galleren.android.clevertap

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProfileVisitedModel(@SerializedName("cognitoUserId") val cognitoUserId: String)
