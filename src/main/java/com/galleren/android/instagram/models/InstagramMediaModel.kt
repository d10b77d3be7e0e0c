package com.galleren.android.instagram.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cb.b

@Keep
data class InstagramMediaModel(
    @b("id") val id: String?,
    @b("media_type") val mediaType: String?,
    @b("media_url") val mediaUrl: String?,
    @b("timestamp") val timestamp: String?,
    @b("username") val username: String?
) : Parcelable {
    /**
     * Read in the order writeToParcel writes: id, mediaType, mediaUrl, timestamp, username. All
     * five are strings, so a mismatch silently swaps values instead of failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(mediaType)
        parcel.writeString(mediaUrl)
        parcel.writeString(timestamp)
        parcel.writeString(username)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InstagramMediaModel> {
        override fun createFromParcel(parcel: Parcel): InstagramMediaModel {
            return InstagramMediaModel(parcel)
        }

        override fun newArray(size: Int): Array<InstagramMediaModel?> {
            return arrayOfNulls(size)
        }
    }
}
