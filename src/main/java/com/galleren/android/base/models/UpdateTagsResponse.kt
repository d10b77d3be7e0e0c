/*
 * Gson-mapped response pairing the user's tags with updated user data; @Keep stops shrinking from
 * removing or renaming it.
 */
package com.galleren.android.base.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateTagsResponse(
    @SerializedName("userTags") val userTags: UserTags,
    @SerializedName("updatedUserData") val updatedUserData: UpdatedUserData
)
