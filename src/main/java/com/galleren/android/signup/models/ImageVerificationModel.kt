/*
 * Wraps the pictures list from JSON and parcels it as a count followed by each PictureModel in
 * turn. createFromParcel reads the count and rebuilds that many entries through PictureModel's own
 * creator, so both sides depend on PictureModel's field order. An empty list writes only 0, and
 * nothing more is read.
 */
package com.galleren.android.signup.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImageVerificationModel(@SerializedName("pictures") val pictures: List<PictureModel>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pictures.size)
        for (i in pictures) {
            i.writeToParcel(parcel, flags!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<ImageVerificationModel> {
        override fun createFromParcel(parcel: Parcel): ImageVerificationModel {
            val size = parcel.readInt()
            val list = ArrayList<PictureModel>(size)
            for (index in 0 until size) {
                list.add(PictureModel.CREATOR.createFromParcel(parcel))
            }
            return ImageVerificationModel(list)
        }

        override fun newArray(size: Int): Array<ImageVerificationModel?> {
            return arrayOfNulls(size)
        }
    }
}
