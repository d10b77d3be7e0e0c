/*
 * Holds a URL together with its created and expire values as strings, read from JSON by Gson and
 * passed between components as a Parcelable. The strings are not parsed into dates here.
 */
package com.galleren.android.base.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DownloadResponse(
    @SerializedName("url")
    val url: String,
    @SerializedName("created")
    val created: String,
    @SerializedName("expire")
    val expire: String
) : Parcelable {

    // region - Parcel operations

    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    ) {
    }

    /**
     * Writes url, created and expire in the order the Parcel constructor reads them. That
     * constructor's !! throws if any slot reads back null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(created)
        dest.writeString(expire)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DownloadResponse> {
        override fun createFromParcel(source: Parcel): DownloadResponse {
            return DownloadResponse(source)
        }

        override fun newArray(size: Int): Array<DownloadResponse?> {
            return arrayOfNulls(size)
        }
    }

    // endregion
}
