/*
 * Holds fifteen integer values keyed by JSON names and passes them between components as a
 * Parcelable of fifteen plain ints. writeToParcel emits them in constructor order. The creator
 * reads them back positionally, so the write order, the read order and the constructor parameter
 * order must all agree. Since every value is an Int, a mismatch swaps values silently instead of
 * failing.
 */
package com.galleren.android.base.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProfileRates(
    @field:SerializedName("activities") val interests: Int,
    @field:SerializedName("badge1") val badge1: Int,
    @field:SerializedName("children") val children: Int,
    @field:SerializedName("description") val description: Int,
    @field:SerializedName("education") val education: Int,
    @field:SerializedName("hometown") val hometown: Int,
    @field:SerializedName("instagram") val instagram: Int,
    @field:SerializedName("jobTitle") val jobTitle: Int,
    @field:SerializedName("languages") val languages: Int,
    @field:SerializedName("lookingFor") val lookingFor: Int,
    @field:SerializedName("pets") val pets: Int,
    @field:SerializedName("religion") val religion: Int,
    @field:SerializedName("secondPhoto") val secondPhoto: Int,
    @field:SerializedName("smoking") val smoking: Int,
    @field:SerializedName("thirdPhoto") val thirdPhoto: Int) : Parcelable {

  companion object {

    @JvmField val CREATOR: Parcelable.Creator<ProfileRates> = ProfileRatesCreator()
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // This order must match the constructor parameters, because the creator passes the values by
    // position.
    parcel.writeInt(interests)
    parcel.writeInt(badge1)
    parcel.writeInt(children)
    parcel.writeInt(description)
    parcel.writeInt(education)
    parcel.writeInt(hometown)
    parcel.writeInt(instagram)
    parcel.writeInt(jobTitle)
    parcel.writeInt(languages)
    parcel.writeInt(lookingFor)
    parcel.writeInt(pets)
    parcel.writeInt(religion)
    parcel.writeInt(secondPhoto)
    parcel.writeInt(smoking)
    parcel.writeInt(thirdPhoto)
  }

  class ProfileRatesCreator : Parcelable.Creator<ProfileRates> {
    override fun createFromParcel(parcel: Parcel): ProfileRates {
      // Kotlin evaluates arguments left to right, so the first readInt goes to interests and the
      // fifteenth to thirdPhoto.
      return ProfileRates(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
          parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
          parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
    }

    override fun newArray(size: Int): Array<ProfileRates?> {
      // Parcel uses this to build typed arrays of the given size, with every slot null.
      return arrayOfNulls(size)
    }
  }
}
