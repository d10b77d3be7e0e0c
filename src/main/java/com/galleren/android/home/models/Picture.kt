/*
 * Picture entry with a url and a private position index, parsed from JSON and put in a Parcel as
 * an int followed by a string.
 */
package com.galleren.android.home.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Picture(
    @SerializedName("position")
    private val position: Int,
    @SerializedName("url")
    val url: String
) : Parcelable {
    /**
     * Position is read before url, matching writeToParcel. The !! throws if the url read back is
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    )

    companion object CREATOR : Parcelable.Creator<Picture> {
        override fun createFromParcel(parcel: Parcel): Picture {
            return Picture(parcel)
        }

        override fun newArray(size: Int): Array<Picture?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
        parcel.writeString(url)
    }
}
