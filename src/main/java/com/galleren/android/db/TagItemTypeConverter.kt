/*
 * Room converter that stores a List<TagItem> column as Gson JSON text and parses it back.
 */
package com.galleren.android.db

import androidx.annotation.Keep
import androidx.room.TypeConverter
import com.galleren.android.base.models.TagItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Keep
class TagItemTypeConverter {
    @TypeConverter
    fun tagsFromJson(json: String?): List<TagItem>? {
        // The TypeToken subclass keeps the generic element type, so Gson builds TagItem objects
        // instead of maps.
        val listType = TagItemListType().type
        return Gson().fromJson(json, listType)
    }

    @TypeConverter
    fun tagsToJson(tags: List<TagItem>?): String? {
        return Gson().toJson(tags)
    }

    class TagItemListType : TypeToken<List<TagItem>>()
}
