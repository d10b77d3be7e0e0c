/*
 * One progress row; position serves as its identity for diffing and click routing.
 */
package com.galleren.android.profile_new.editprofile.profile_progress

import androidx.annotation.Keep

@Keep
data class ProfileProgressItem(
    val position: Int,
    val title: String,
    val desc: String,
    val percentage: String,
    var isFilled: Boolean
)
