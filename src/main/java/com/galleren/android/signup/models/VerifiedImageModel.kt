/*
 * Carries the image list that Gson fills from the "result" key and moves it through a Parcel.
 * writeToParcel and CREATOR must keep the same layout: a count followed by that many ImageResult
 * records.
 */
package com.galleren.android.signup.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class VerifiedImageModel(
    @SerializedName("result")
    val images: ArrayList<ImageResult>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * An empty list writes just 0, which reads back as an empty list.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(images.size)
        images.forEach {
            it.writeToParcel(out, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerifiedImageModel) return false

        if (images != other.images) return false

        return true
    }

    override fun hashCode(): Int {
        return images.hashCode()
    }

    override fun toString(): String {
        return "VerifiedImageModel(images=$images)"
    }

    companion object CREATOR : Parcelable.Creator<VerifiedImageModel> {
        override fun createFromParcel(parcel: Parcel): VerifiedImageModel {
            val size = parcel.readInt()
            val values = ArrayList<ImageResult>(size)
            // Reads exactly size records, so each record must read back only what its own
            // writeToParcel wrote, or every later field shifts.
            for (i in 0 until size){
                values.add(ImageResult.createFromParcel(parcel))
            }
            return VerifiedImageModel(
               values
            )
        }

        override fun newArray(size: Int): Array<VerifiedImageModel?> {
            return arrayOfNulls(size)
        }
    }

}
