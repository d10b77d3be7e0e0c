/*
 * Room converters for two user list columns, disabled reasons and pictures, each stored as Gson
 * JSON text. Each read uses its own TypeToken subclass so Gson restores the element type; the
 * disabled-reason pair is nullable on both sides, while the picture pair is declared non-null.
 */
package com.galleren.android.db

import androidx.annotation.Keep
import androidx.room.TypeConverter
import com.galleren.android.base.models.DisabledReason
import com.galleren.android.base.models.Picture
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Keep
class UserProfileTypeConverter {
    @TypeConverter
    fun disabledReasonsFromJson(json: String?): List<DisabledReason>? {
        val disabledReasonsType = DisabledReasonListType().type
        return Gson().fromJson(json, disabledReasonsType)
    }

    @TypeConverter
    fun disabledReasonsToJson(disabledReasons: List<DisabledReason>?): String? {
        return Gson().toJson(disabledReasons)
    }

    @TypeConverter
    fun picturesFromJson(json: String?): List<Picture> {
        val pictureType = PictureListType().type
        return Gson().fromJson(json, pictureType)
    }

    @TypeConverter
    fun picturesToJson(pictures: List<Picture>): String? {
        return Gson().toJson(pictures)
    }

    class DisabledReasonListType : TypeToken<List<DisabledReason>>()
    class PictureListType : TypeToken<List<Picture>>()
}
