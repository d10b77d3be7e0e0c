/*
 * Holds one picture's id, url, selection state, storage key and nine boolean flags covering
 * verification, clickability and face, text, screenshot and camera checks. writeToParcel writes
 * the fields in a fixed order, and CREATOR.createFromParcel reads them back in that order through
 * the constructor, so the two lists must change together.
 */
package com.galleren.android.signup.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ImageModel(var id: Long, var url: String?, var isSelected: Boolean,
                      var s3Key: String? = null, var isVerified: Boolean = false, var isValid: Boolean = false,
					  var canClick: Boolean = true, var alreadyExists: Boolean = false, var faceDetected: Boolean = true,
                      var textDetected: Boolean = false, var photoScreenshot: Boolean = false, var isPhotoNotFromCamera: Boolean = false) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeLong(id)
        parcel.writeString(url)
        // Each boolean is written as 1 or 0. The reader treats any nonzero int as true.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(s3Key)
        parcel.writeInt(if (isVerified) 1 else 0)
        parcel.writeInt(if (isValid) 1 else 0)
        parcel.writeInt(if (canClick) 1 else 0)
        parcel.writeInt(if (alreadyExists) 1 else 0)
        parcel.writeInt(if (faceDetected) 1 else 0)
        parcel.writeInt(if (textDetected) 1 else 0)
        parcel.writeInt(if (photoScreenshot) 1 else 0)
        parcel.writeInt(if (isPhotoNotFromCamera) 1 else 0)
    }

    /**
     * A value of 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageModel> {
        override fun createFromParcel(parcel: Parcel): ImageModel {
            // Arguments match the write order: long, string, boolean, string, then eight booleans.
            // Reading one field out of place shifts every value after it.
            return ImageModel(parcel.readLong(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ImageModel?> {
            return arrayOfNulls(size)
        }
    }
}
