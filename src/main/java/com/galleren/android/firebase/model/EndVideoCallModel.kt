/*
 * Carries sender, receiver and conversation ids with a reason, plus optional forceEnd and duration
 * strings. Gson reads it from JSON, and it is passed as a Parcelable. Unlike the other parcelable
 * models here, it is not a data class, so it has no generated equals, hashCode or copy.
 */
package com.galleren.android.firebase.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class EndVideoCallModel(@SerializedName("senderUserId") val senderUserId: String,
                        @SerializedName("receiverUserId") val receiverUserId: String,
                        @SerializedName("conversationId") val conversationId: String,
                        @SerializedName("reason") val reason: String,
                        @SerializedName("forceEnd") val forceEnd: String?,
                        @SerializedName("duration") val duration: String?) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(senderUserId)
    parcel.writeString(receiverUserId)
    parcel.writeString(conversationId)
    parcel.writeString(reason)
    parcel.writeString(forceEnd)
    // All six values are strings, so forceEnd and duration keep their text form through the
    // parcel.
    parcel.writeString(duration)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<EndVideoCallModel> {
    override fun createFromParcel(parcel: Parcel): EndVideoCallModel {
      // Reads in write order: the first four must be non-null or !! throws a NullPointerException,
      // while forceEnd and duration may be null.
      return EndVideoCallModel(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString())
    }

    override fun newArray(size: Int): Array<EndVideoCallModel?> {
      return arrayOfNulls(size)
    }
  }
}
