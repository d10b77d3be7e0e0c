package com.galleren.android.base.models

import androidx.annotation.Keep
import cb.b

@Keep
data class UpdateTagsResponse(
    @b("userTags") val userTags: UserTags,
    @b("updatedUserData") val updatedUserData: UpdatedUserData
)
