/*
 * Holds a title and a body string, both nullable, read by Gson from JSON.
 */
package com.galleren.android.firebase.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DisplayNotificationModel(
    @SerializedName("title") val title: String?,
    @SerializedName("body") val body: String?
)
