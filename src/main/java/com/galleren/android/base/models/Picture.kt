/*
 * Holds one picture record that Gson fills from JSON keys named by the annotations, and carries it
 * across Android components as a Parcelable. writeToParcel writes id, position, url and
 * userProfileId in that order, and PictureCreator reads them back in the same order. Profile nests
 * these records inside its own parcel.
 */
package com.galleren.android.base.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Picture(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("position") val position: Int,
    @field:SerializedName("userProfileId") val userProfileId: Int,
    @field:SerializedName("url") val url: String) : Parcelable {

  companion object {

    @JvmField val CREATOR: Parcelable.Creator<Picture> = PictureCreator()
  }

  // Hashing and text follow the serialized order (id, position, url, userProfileId), not the constructor order.
  override fun hashCode(): Int {
    var result = id
    // With id=1, position=2, url hash h and userProfileId=4, the result is ((1*31+2)*31+h)*31+4.
    result = result * 31 + position
    result = result * 31 + url.hashCode()
    return result * 31 + userProfileId
  }

  override fun toString(): String {
    return "Picture(id=$id, position=$position, url=$url, userProfileId=$userProfileId)"
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeInt(position)
    parcel.writeString(url)
    parcel.writeInt(userProfileId)
  }

  class PictureCreator : Parcelable.Creator<Picture> {
    override fun createFromParcel(source: Parcel): Picture {
      val id = source.readInt()
      val position = source.readInt()
      // writeToParcel always writes the non-null url here, so !! throws only if the parcel came
      // from somewhere else.
      val url = source.readString()!!
      val userProfileId = source.readInt()

      // url is read third but passed last, because the constructor takes userProfileId before url.
      return Picture(id, position, userProfileId, url)
    }

    override fun newArray(size: Int): Array<Picture?> {
      return arrayOfNulls(size)
    }
  }
}
