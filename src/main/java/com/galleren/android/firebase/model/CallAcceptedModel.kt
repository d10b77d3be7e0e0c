package com.galleren.android.firebase.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cb.b

@Keep
data class CallAcceptedModel(@b("callerUserId") val callerUserId: String,
                             @b("receiverUserId") val receiverUserId: String,
                             @b("roomId") val roomId: String) : Parcelable {

  /**
   * Fields go in constructor order; createFromParcel must read them back in exactly this order.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(callerUserId)
    parcel.writeString(receiverUserId)
    parcel.writeString(roomId)
  }

  /**
   * Returns 0 because no file descriptors are written.
   */
  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<CallAcceptedModel> {
    override fun createFromParcel(parcel: Parcel): CallAcceptedModel {
      // Each read is asserted non-null, so a null string here throws.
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
