/*
 * Gson-mapped pair of an optional mode string and a required tag list.
 */
package com.galleren.android.base.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserTags(
    @SerializedName("mode") val mode: String?,
    @SerializedName("tags") val tags: List<TagItem>)
