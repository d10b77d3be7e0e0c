/*
 * Stores one tag type, keyed by id in the Room table tag_types, together with its mode, limit,
 * title and the TagModel items that Gson fills.
 */
package com.galleren.android.base.models

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Keep
@Entity(tableName = "tag_types")
data class TagTypeModel(
    @PrimaryKey @SerializedName("id") val id: Int,
    @SerializedName("mode") val mode: String,
    @SerializedName("limit") val limit: Int,
    @SerializedName("items") val items: List<TagModel>,
    @SerializedName("title") val title: String
)
