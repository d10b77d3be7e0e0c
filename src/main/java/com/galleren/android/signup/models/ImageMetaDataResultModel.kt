/*
 * Holds two flags about an image and writes them by hand to a Parcel as two ints in a fixed order.
 */
package com.galleren.android.signup.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ImageMetaDataResultModel(
  var photoScreenshot: Boolean = false,
  var isPhotoNotFromCamera: Boolean = false,
): Parcelable {

  override fun describeContents(): Int = 0
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(if (photoScreenshot) 1 else 0)
    parcel.writeInt(if (isPhotoNotFromCamera) 1 else 0)
  }

  companion object CREATOR : Parcelable.Creator<ImageMetaDataResultModel> {
    /**
     * Reads the ints in write order, and any nonzero value counts as true: ints 1 and 0 give a
     * screenshot from the camera.
     */
    override fun createFromParcel(parcel: Parcel): ImageMetaDataResultModel
            = ImageMetaDataResultModel(parcel.readInt() != 0, parcel.readInt() != 0)

    override fun newArray(size: Int): Array<ImageMetaDataResultModel?> = arrayOfNulls(size)
  }
}
