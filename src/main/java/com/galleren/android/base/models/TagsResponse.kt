/*
 * Carries a versioned list of tag types, as parsed by Gson.
 */
package com.galleren.android.base.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TagsResponse(
    @SerializedName("version") val version: Int,
    @SerializedName("tags") val tags: List<TagTypeModel>
)
