package com.galleren.android.base.models

import androidx.annotation.Keep
import cb.b

/**
 * The tag catalogue as returned, a version number with its tag types.
 */
@Keep
data class TagsResponse(
    @b("version") val version: Int,
    @b("tags") val tags: List<TagTypeModel>
)
