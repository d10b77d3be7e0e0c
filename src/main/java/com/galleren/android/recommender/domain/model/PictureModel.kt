/*
 * Parcelable picture entry holding a position and a URL, written as an int and then a string, and
 * read back in that order by PictureModelCreator.
 */
package com.galleren.android.recommender.domain.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PictureModel(
    val position: Int,
    val url: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
        parcel.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PictureModel> = PictureModelCreator()
    }

    class PictureModelCreator : Parcelable.Creator<PictureModel> {
        override fun createFromParcel(parcel: Parcel): PictureModel {
            // A null URL in the parcel throws through !!, since url is non-null.
            return PictureModel(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PictureModel?> {
            return arrayOfNulls(size)
        }
    }
}
