/*
 * Holds a caller's name, picture URL, user id, hasBadge1 flag and badge2 value. Gson reads these
 * from JSON, and they are flattened into a Parcel, often nested inside CallModel's parcel.
 */
package com.galleren.android.firebase.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Caller(@SerializedName("name") val name: String?,
                  @SerializedName("pictureUrl") val pictureUrl: String?,
                  @SerializedName("userId") val userId: String?,
                  @SerializedName("hasBadge1") val hasBadge1: Boolean,
                  @SerializedName("badge2") val badge2: String?) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
    parcel.writeString(pictureUrl)
    parcel.writeString(userId)
    // hasBadge1 travels as an int, 1 for true and 0 for false.
    parcel.writeInt(if (hasBadge1) 1 else 0)
    parcel.writeString(badge2)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Caller> {
    /**
     * Every string may come back null; the read order must match writeToParcel, and CallModel
     * reads these five values at the same position.
     */
    override fun createFromParcel(parcel: Parcel): Caller {
      return Caller(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString())
    }

    override fun newArray(size: Int): Array<Caller?> {
      return arrayOfNulls(size)
    }
  }
}
