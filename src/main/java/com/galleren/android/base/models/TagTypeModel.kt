package com.galleren.android.base.models

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import cb.b

/**
 * Rows in tag_types are keyed by id, one row per tag type.
 */
@Keep
@Entity(tableName = "tag_types")
data class TagTypeModel(
    @PrimaryKey @b("id") val id: Int,
    @b("mode") val mode: String,
    @b("limit") val limit: Int,
    @b("items") val items: List<TagModel>,
    @b("title") val title: String
)
