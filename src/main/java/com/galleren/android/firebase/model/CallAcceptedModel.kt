/*
 * Carries caller, receiver and room ids, read from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel and createFromParcel must keep the same field order,
 * because a Parcel stores values by position, not by name.
 */
package com.galleren.android.firebase.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CallAcceptedModel(@SerializedName("callerUserId") val callerUserId: String,
                             @SerializedName("receiverUserId") val receiverUserId: String,
                             @SerializedName("roomId") val roomId: String) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(callerUserId)
    parcel.writeString(receiverUserId)
    parcel.writeString(roomId)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<CallAcceptedModel> {
    override fun createFromParcel(parcel: Parcel): CallAcceptedModel {
      // Each !! throws if the parcel held null, since all three constructor fields are non-null.
      return CallAcceptedModel(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<CallAcceptedModel?> {
      return arrayOfNulls(size)
    }
  }
}
