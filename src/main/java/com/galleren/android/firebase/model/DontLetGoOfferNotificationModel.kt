/*
 * Pairs a cognitoUserId with a packageName, both read by Gson from same-named JSON keys.
 */
package com.galleren.android.firebase.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DontLetGoOfferNotificationModel(@SerializedName("cognitoUserId") val cognitoUserId: String,
                                      @SerializedName("packageName") val packageName: String)
