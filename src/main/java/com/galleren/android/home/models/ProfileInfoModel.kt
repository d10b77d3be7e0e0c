/*
 * Holds one selectable profile attribute and its type; only isSelected is mutable.
 */
package com.galleren.android.home.models

import androidx.annotation.Keep
import app.data.models.ProfileAttributeType

@Keep
data class ProfileInfoModel(
    val id: Int,
    val name: String,
    var isSelected: Boolean = false,
    val type: ProfileAttributeType
)
