/*
 * Wraps the dontLetGoOffer string from JSON and carries it in a Parcel as a single string.
 */
package com.galleren.android.home.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OffersPackage(
    @SerializedName("dontLetGoOffer")
    val dontLetGoOffer: String
) : Parcelable {
    /**
     * The !! throws if the string read back is null. A parcel written by writeToParcel from a
     * non-null value reads back intact.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    /**
     * Writes only the one string, so the parcel layout is exactly one string entry.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dontLetGoOffer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OffersPackage> {
        override fun createFromParcel(parcel: Parcel): OffersPackage {
            return OffersPackage(parcel)
        }

        override fun newArray(size: Int): Array<OffersPackage?> {
            return arrayOfNulls(size)
        }
    }
}
