/*
 * Holds one selectable activity tag with its type, a limit and an optional user count; only
 * isSelected is mutable.
 */
package com.galleren.android.home.models

import androidx.annotation.Keep
import app.data.models.ProfileTagType

@Keep
data class ProfileActivitiesModel(
    val id: Int,
    val name: String,
    var isSelected: Boolean = false,
    val type: ProfileTagType,
    val limit: Int,
    val numberOfUsers: Int? = null
)
