/*
 * Gson-mapped cognitoUserId with a flag serialized under the key isBadge2Needed.
 */
package com.galleren.android.firebase.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PushBadge2VerificationModel(
    @SerializedName("cognitoUserId")
    val cognitoUserId: String,
    @SerializedName("isBadge2Needed")
    val isBadge2Needed: Boolean
)
