package com.galleren.android.db

import androidx.annotation.Keep
import androidx.room.TypeConverter
import com.galleren.android.base.models.TagItem
import com.google.gson.Gson
import hb.a_2

@Keep
class TagItemTypeConverter {
    @TypeConverter
    fun tagsFromJson(json: String?): List<TagItem>? {
        val listType = TagItemListType().b
        return Gson().fromJson(json, listType)
    }

    /**
     * A null list is written as the text "null", and Gson reads that back as null.
     */
    @TypeConverter
    fun tagsToJson(tags: List<TagItem>?): String? {
        return Gson().toJson(tags)
    }

    class TagItemListType : a_2<List<TagItem>>()
}
