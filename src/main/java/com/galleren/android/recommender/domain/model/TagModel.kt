/*
 * Writes a tag's three integer ids to a Parcel and reads them back in the same order: id,
 * tagItemId, tagTypeId.
 */
package com.galleren.android.recommender.domain.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TagModel(
    val id: Int,
    val tagItemId: Int,
    val tagTypeId: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(tagItemId)
        parcel.writeInt(tagTypeId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagModel> = TagModelCreator()
    }

    class TagModelCreator : Parcelable.Creator<TagModel> {
        override fun createFromParcel(parcel: Parcel): TagModel {
            // Kotlin evaluates arguments left to right, so the three reads fill id, tagItemId and
            // tagTypeId in the order they were written.
            return TagModel(parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<TagModel?> {
            return arrayOfNulls(size)
        }
    }
}
