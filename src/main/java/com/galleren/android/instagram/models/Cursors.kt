/*
 * Parcelable pair of nullable paging cursor strings mapped from the JSON keys after and before.
 * Paging parcels an instance of this class after its own flag and later rebuilds it through
 * CREATOR.
 */
package com.galleren.android.instagram.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Cursors(
    @SerializedName("after") val after: String?,
    @SerializedName("before") val before: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The write order here, after then before, must match the read order in the Parcel
     * constructor, or the two values come back swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(after)
        parcel.writeString(before)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Cursors> {
        override fun createFromParcel(parcel: Parcel): Cursors {
            return Cursors(parcel)
        }

        override fun newArray(size: Int): Array<Cursors?> {
            return arrayOfNulls(size)
        }
    }
}
