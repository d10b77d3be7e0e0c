/*
 * Gson page of media items with optional paging links, parceled as a flagged list followed by
 * flagged paging. Items go out through InstagramMediaModel.writeToParcel and come back through its
 * CREATOR, and Paging is handled the same way.
 */
package com.galleren.android.instagram.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Media(
    @SerializedName("data") val data: List<InstagramMediaModel>?,
    @SerializedName("paging") val paging: Paging?
) : Parcelable {
    // Each nullable value is preceded by an int flag; the list also by its size
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            // Runs once per item for the size read just before, and each call consumes one item's
            // five strings from the Parcel.
            InstagramMediaModel.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) null else Paging.CREATOR.createFromParcel(parcel)
    ) {
    }

    /**
     * For example, two items and null paging write the ints 1 and 2, then both items, then 0. An
     * empty list writes 1, then 0, and reads back as an empty list rather than null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (model in data) {
                model.writeToParcel(parcel, flags)
            }
        }
        // The paging flag comes after all the list items, so the reader reaches it only after it
        // has consumed every item.
        if (paging == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paging.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Media> {
        override fun createFromParcel(parcel: Parcel): Media {
            return Media(parcel)
        }

        override fun newArray(size: Int): Array<Media?> {
            return arrayOfNulls(size)
        }
    }
}
