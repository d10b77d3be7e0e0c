/*
 * Holds a user profile that Gson fills from JSON and that moves between components as a Parcel.
 * writeToParcel and ProfileCreator walk the fields in one identical sequence, because a Parcel has
 * no keys and every read depends on the position of the reads before it. Booleans travel as 0/1
 * ints. Nullable Double, Long and Boolean values get a presence int before the value. Pictures
 * travel as a count followed by each Picture's own fields inline. A field added to one method must
 * be added at the same position in the other.
 */
package com.galleren.android.base.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class Profile(
    @field:SerializedName("description") var description: String?,
    @field:SerializedName("educations") var educations: String?,
    @field:SerializedName("hobbies") var hobbies: String?,
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("jobs") var jobs: String?,
    @field:SerializedName("languages") var languages: String?,
    @field:SerializedName("latitude") var latitude: Double,
    @field:SerializedName("longitude") var longitude: Double,
    @field:SerializedName("isInvisible") var isInvisible: Boolean,
    @field:SerializedName("isGhost") var isGhost: Boolean,
    @field:SerializedName("actualLatitude") var actualLatitude: Double?,
    @field:SerializedName("actualLongitude") var actualLongitude: Double?,
    @field:SerializedName("actualAddress") var actualAddress: String?,
    @field:SerializedName("mode") val mode: String,
    @field:SerializedName("pictureUrl") var pictureUrl: String,
    @field:SerializedName("pictures") var pictures: List<Picture>,
    @field:SerializedName("thumbnailUrl") val thumbnailUrl: String?,
    @field:SerializedName("userId") val userId: Int,
    @field:SerializedName("address") var address: String?,
    @field:SerializedName("hasFriendshipEnabled") var hasFriendshipEnabled: Boolean?,
    @field:SerializedName("isBoostActive") var isBoostActive: Boolean,
    @field:SerializedName("boostedUntil") var boostedUntil: String?,
    @field:SerializedName("boostedUntilTime") var boostedUntilTime: Long?,
    @field:SerializedName("createdAt") val createdAt: String?,
    @field:SerializedName("createdAtTime") val createdAtTime: Long?,
    @field:SerializedName("isShadowBanned") var isShadowBanned: Boolean) : Parcelable {

  // Clears the shadow-ban flag.
  fun showFilterPictures() {
    isShadowBanned = false
  }

  companion object {

    @JvmField val CREATOR: Parcelable.Creator<Profile> = ProfileCreator()
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Parcel.writeString accepts null, so nullable strings need no presence flag, unlike the
    // nullable numbers and Boolean below.
    parcel.writeString(description)
    parcel.writeString(educations)
    parcel.writeString(hobbies)
    parcel.writeInt(id)
    parcel.writeString(jobs)
    parcel.writeString(languages)
    parcel.writeDouble(latitude)
    parcel.writeDouble(longitude)
    // The creator reads any nonzero int as true.
    parcel.writeInt(if (isInvisible) 1 else 0)
    parcel.writeInt(if (isGhost) 1 else 0)

    // A null writes only the int 0, while 52.1 writes 1 followed by the double, so the reader
    // knows whether a double follows.
    if (actualLatitude == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(actualLatitude!!)
    }

    if (actualLongitude == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(actualLongitude!!)
    }

    parcel.writeString(actualAddress)
    parcel.writeString(mode)
    parcel.writeString(pictureUrl)
    // The count comes first so the reader knows how many nested records to consume, so three
    // pictures give 3 and then three groups of int, int, string, int.
    parcel.writeInt(pictures.size)

    pictures.forEach {
      // This delegates to Picture's layout, which Picture.CREATOR reads back on the other side.
      it.writeToParcel(parcel, flags)
    }

    parcel.writeString(thumbnailUrl)
    parcel.writeInt(userId)
    parcel.writeString(address)

    // A nullable Boolean takes two ints, so null gives [0], true gives [1,1] and false gives
    // [1,0].
    if (hasFriendshipEnabled == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (hasFriendshipEnabled!!) 1 else 0)
    }

    parcel.writeInt(if (isBoostActive) 1 else 0)
    parcel.writeString(boostedUntil)

    // The same presence flag used above is followed here by a long rather than a double.
    if (boostedUntilTime == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeLong(boostedUntilTime!!)
    }

    parcel.writeString(createdAt)

    if (createdAtTime == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeLong(createdAtTime)
    }

    // This is written last and read last by the creator.
    parcel.writeInt(if (isShadowBanned) 1 else 0)

  }

  class ProfileCreator : Parcelable.Creator<Profile> {
    /**
     * Each read mirrors writeToParcel step for step, and one skipped or extra read shifts every
     * later value.
     */
    override fun createFromParcel(parcel: Parcel): Profile {
      val description = parcel.readString()
      val educations = parcel.readString()
      val hobbies = parcel.readString()
      val id = parcel.readInt()
      val jobs = parcel.readString()
      val languages = parcel.readString()
      val latitude = parcel.readDouble()
      val longitude = parcel.readDouble()
      val isInvisible = parcel.readInt() != 0
      val isGhost = parcel.readInt() != 0
      // When the flag is 0, no double is consumed, which keeps the next read on the
      // actualLongitude flag.
      val actualLatitude = if (parcel.readInt() != 0) parcel.readDouble() else null
      val actualLongitude = if (parcel.readInt() != 0) parcel.readDouble() else null
      val actualAddress = parcel.readString()
      // mode and pictureUrl are never null when written, so !! fails only on a parcel with a
      // different layout.
      val mode = parcel.readString()!!
      val pictureUrl = parcel.readString()!!

      val size = parcel.readInt()
      // The list is sized to the written count, and a count of 0 gives an empty list and skips the
      // loop.
      val pictures = ArrayList<Picture>(size)

      for (i in 0 until size) {
        // Each call consumes one Picture's four values, leaving the parcel at thumbnailUrl once
        // the loop ends.
        pictures.add(Picture.CREATOR.createFromParcel(parcel))
      }

      val thumbnailUrl = parcel.readString()
      val userId = parcel.readInt()
      val address = parcel.readString()
      // [1,0] becomes false and [0] becomes null, with no second int read.
      val hasFriendshipEnabled = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
      val isBoostActive = parcel.readInt() != 0
      val boostedUntil = parcel.readString()
      val boostedUntilTime = if (parcel.readInt() != 0) parcel.readLong() else null
      val createdAt = parcel.readString()
      val createdAtTime = if (parcel.readInt() != 0) parcel.readLong() else null
      val isShadowBanned = parcel.readInt() != 0

      // Arguments follow the constructor's declaration order, which here is also the parcel order.
      return Profile(description, educations, hobbies, id, jobs, languages, latitude, longitude, isInvisible!!,
          isGhost!!, actualLatitude, actualLongitude, actualAddress, mode, pictureUrl, pictures, thumbnailUrl, userId,
          address, hasFriendshipEnabled, isBoostActive!!, boostedUntil, boostedUntilTime, createdAt, createdAtTime, isShadowBanned!!)
    }

    override fun newArray(size: Int): Array<Profile?> {
      return arrayOfNulls(size)
    }
  }
}
