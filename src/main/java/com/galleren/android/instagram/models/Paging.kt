/*
 * Parcelable paging block holding optional cursors and the next and previous strings. It parcels a
 * flag and then the nested Cursors, followed by the two link strings. Media writes and rebuilds it
 * in the same way.
 */
package com.galleren.android.instagram.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Paging(
    @SerializedName("cursors") val cursors: Cursors?,
    @SerializedName("next") val next: String?,
    @SerializedName("previous") val previous: String?
) : Parcelable {
    // A leading int flag tells whether the cursors follow
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Cursors.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * For null cursors only 0 is written, and next and previous follow at once. Otherwise 1 and
     * the two cursor strings come before them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (cursors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cursors.writeToParcel(parcel, flags)
        }
        // These strings are written after the cursors block, which is why the constructor reads
        // them last.
        parcel.writeString(next)
        parcel.writeString(previous)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Paging> {
        override fun createFromParcel(parcel: Parcel): Paging {
            return Paging(parcel)
        }

        override fun newArray(size: Int): Array<Paging?> {
            return arrayOfNulls(size)
        }
    }
}
