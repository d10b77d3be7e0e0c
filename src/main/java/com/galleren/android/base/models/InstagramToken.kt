/*
 * Holds an Instagram token, its user id and its expiresIn value, all nullable, mapped by Gson and
 * passed through a Parcel.
 */
package com.galleren.android.base.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InstagramToken(
    @SerializedName("expiresIn")
    val expiresIn: Long?,
    @SerializedName("instagramUserId")
    val instagramUserId: String?,
    @SerializedName("token")
    val token: String?
) : Parcelable {

    /**
     * An int marker comes before expiresIn. A value of 0 means null and no long is read; any other
     * value means a long follows.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The marker and long must be written before the two strings to match the constructor. Either
     * string may be null, which writeString and readString both carry.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (expiresIn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(expiresIn)
        }
        parcel.writeString(instagramUserId)
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InstagramToken> {
        override fun createFromParcel(parcel: Parcel): InstagramToken {
            return InstagramToken(parcel)
        }

        override fun newArray(size: Int): Array<InstagramToken?> {
            return arrayOfNulls(size)
        }
    }
}
