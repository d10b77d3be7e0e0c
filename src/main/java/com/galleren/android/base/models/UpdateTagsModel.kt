/*
 * Pairs one tag type id with the item ids selected for it.
 */
package com.galleren.android.base.models

import androidx.annotation.Keep

@Keep
data class UpdateTagsModel(
    val typeId: Int,
    val itemIds: List<Int>
)
