/*
 * Parcelable form of one media item parsed by Gson, made of five nullable strings. Media writes
 * each item in its list through writeToParcel and reads it back through CREATOR, one item after
 * another in the same Parcel.
 */
package com.galleren.android.instagram.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InstagramMediaModel(
    @SerializedName("id") val id: String?,
    @SerializedName("media_type") val mediaType: String?,
    @SerializedName("media_url") val mediaUrl: String?,
    @SerializedName("timestamp") val timestamp: String?,
    @SerializedName("username") val username: String?
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes: id, media type, media URL, timestamp, username. A
     * mismatch would shift values into the wrong fields.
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

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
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
