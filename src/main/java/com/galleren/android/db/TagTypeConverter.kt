/*
 * Room converter for a non-null List<TagModel> column, written as Gson JSON and read back through
 * the TagListType token that carries the element type.
 */
package com.galleren.android.db

import androidx.annotation.Keep
import androidx.room.TypeConverter
import com.galleren.android.base.models.TagModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Keep
class TagTypeConverter {
    @TypeConverter
    fun tagsFromJson(json: String?): List<TagModel> {
        val listType = TagListType().type
        return Gson().fromJson(json, listType)
    }

    @TypeConverter
    fun tagsToJson(tags: List<TagModel>): String? {
        return Gson().toJson(tags)
    }

    class TagListType : TypeToken<List<TagModel>>()
}
