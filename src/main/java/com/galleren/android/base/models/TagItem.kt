/*
 * Identifies a tag chosen on a profile by its tag type and tag item, and makes it Parcelable by
 * writing and reading id, tagItemId and tagTypeId in that order.
 */
package com.galleren.android.base.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TagItem (
    @SerializedName("id")
    val id: Int,
    @SerializedName("tagItemId")
    val tagItemId: Int,
    @SerializedName("tagTypeId")
    val tagTypeId: Int
): Parcelable{

    /**
     * Equality ignores id, so two items with the same tagTypeId and tagItemId match even when
     * their ids differ.
     */
    override fun equals(other: Any?): Boolean {
        other as TagItem
        return tagTypeId == other.tagTypeId && tagItemId == other.tagItemId
    }

    /**
     * Uses the same two fields as equals so that equal items share a hash; tagTypeId 2 with
     * tagItemId 5 gives 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int {
        return 31 * tagTypeId + tagItemId
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(tagItemId)
        parcel.writeInt(tagTypeId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TagItem> {
        override fun createFromParcel(parcel: Parcel): TagItem {
            return TagItem(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TagItem?> {
            return arrayOfNulls(size)
        }
    }
}
