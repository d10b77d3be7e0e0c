/*
 * Top-level Gson result that wraps an optional Media block. Parceling passes down to Media, which
 * in turn parcels its items and its paging.
 */
package com.galleren.android.instagram.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InstagramMediaResponse(
    @SerializedName("media") val media: Media?
) : Parcelable {
    // A leading int flag tells whether the media follows
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Media.CREATOR.createFromParcel(parcel)
    ) {
    }

    /**
     * A null media writes only the 0 flag. Otherwise the flag 1 comes first and the nested bytes
     * follow, which is the layout the Parcel constructor consumes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (media == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            media.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InstagramMediaResponse> {
        override fun createFromParcel(parcel: Parcel): InstagramMediaResponse {
            return InstagramMediaResponse(parcel)
        }

        override fun newArray(size: Int): Array<InstagramMediaResponse?> {
            return arrayOfNulls(size)
        }
    }
}
