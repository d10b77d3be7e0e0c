/*
 * Describes one picture by its key and three detection flags, read from JSON through the
 * SerializedName keys. It is parcelled field by field in the order hasText, key,
 * isPhotoScreenshot, isPhotoNotFromCamera.
 */
package com.galleren.android.signup.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PictureModel(
		@SerializedName("hasText") var hasText: Boolean,
		@SerializedName("key") var key: String,
		@SerializedName("isPhotoScreenshot")var isPhotoScreenshot: Boolean,
		@SerializedName("isPhotoNotFromCamera") var isPhotoNotFromCamera: Boolean): Parcelable {
	
	override fun writeToParcel(parcel: Parcel, flag: Int) {
		parcel.writeInt(if (hasText) 1 else 0)
		parcel.writeString(key)
		parcel.writeInt(if (isPhotoScreenshot) 1 else 0)
		parcel.writeInt(if (isPhotoNotFromCamera) 1 else 0)
	}
	
	override fun describeContents(): Int {
		return 0
	}
	
	companion object CREATOR : Parcelable.Creator<PictureModel> {
		override fun createFromParcel(parcel: Parcel): PictureModel {
			// A flag comes back true for any nonzero int. The !! on the key throws if a null
			// string was parcelled, which writeToParcel cannot produce because key is non-null.
			return PictureModel(
					parcel.readInt() != 0,
					parcel.readString()!!,
					parcel.readInt() != 0,
					parcel.readInt() != 0)
		}
		
		override fun newArray(size: Int): Array<PictureModel?> {
			return arrayOfNulls(size)
		}
	}
}
