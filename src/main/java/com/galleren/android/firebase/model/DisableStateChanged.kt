/*
 * Pairs a cognitoUserId with an isDisabled flag, both read by Gson from same-named JSON keys.
 */
package com.galleren.android.firebase.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DisableStateChanged(@SerializedName("cognitoUserId") val cognitoUserId: String,
                          @SerializedName("isDisabled") val isDisabled: Boolean)
