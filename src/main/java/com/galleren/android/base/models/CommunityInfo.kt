/*
 * Holds community settings that Gson maps from JSON and Parcelable passes between Android
 * components. Booleans travel as ints, 1 for true and 0 for false, so createFromParcel must read
 * fields in the same order that writeToParcel writes them.
 */
package com.galleren.android.base.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CommunityInfo(
  @SerializedName("canFiltersBeExtended")
  val canFiltersBeExtended: Boolean,
  @SerializedName("communityName")
  val communityName: String,
  @SerializedName("defaultLanguage")
  val defaultLanguage: String,
  @SerializedName("flag")
  val flag: String,
  @SerializedName("id")
  val id: String,
  @SerializedName("isFemaleFilterExtended")
  val isFemaleFilterExtended: Boolean?,
  @SerializedName("isMaleFilterExtended")
  val isMaleFilterExtended: Boolean?,
  @SerializedName("lokaliseKey")
  val lokaliseKey: String?,
  @SerializedName("userCount")
  val userCount: Int?
) : Parcelable {
  
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(if (canFiltersBeExtended) 1 else 0)
    parcel.writeString(communityName)
    parcel.writeString(defaultLanguage)
    parcel.writeString(flag)
    parcel.writeString(id)
    // Nullable values are preceded by a presence flag
    if (isFemaleFilterExtended == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // A non-null flag takes two ints: false is written as 1 then 0, true as 1 then 1, while null
      // is the single int 0.
      parcel.writeInt(if (isFemaleFilterExtended) 1 else 0)
    }
    if (isMaleFilterExtended == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (isMaleFilterExtended) 1 else 0)
    }
    parcel.writeString(lokaliseKey)
    // userCount uses the same scheme, so a count of 0 writes 1 then 0 and stays distinct from
    // null, which writes only 0.
    if (userCount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(userCount)
    }
  }
  
  override fun describeContents(): Int = 0
  
  companion object CREATOR : Parcelable.Creator<CommunityInfo> {
    override fun createFromParcel(parcel: Parcel): CommunityInfo {
      // Each required string is asserted non-null, so a parcel holding null for one of them
      // throws. Each nullable field reads its flag first and reads a value only when the flag is
      // nonzero.
      return CommunityInfo(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
      )
    }
    
    override fun newArray(size: Int): Array<CommunityInfo?> {
      return arrayOfNulls(size)
    }
  }
}
