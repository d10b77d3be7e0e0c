/*
 * Carries a cognitoUserId and badge2 string that Gson fills from matching JSON keys.
 */
package com.galleren.android.firebase.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Badge2ApprovalModel(@SerializedName("cognitoUserId") val cognitoUserId: String,
                          @SerializedName("badge2") val badge2: String)
