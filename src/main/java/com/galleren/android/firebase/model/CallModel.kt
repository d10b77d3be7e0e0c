/*
 * Describes a call: an optional Caller, the conversation, the room and the receiver. Gson fills it
 * from JSON, and it travels between Android components as a Parcelable that nests Caller's own
 * parcel form. Writing and reading follow one fixed order, so a change to either side must be
 * mirrored in the other.
 */
package com.galleren.android.firebase.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CallModel(@SerializedName("caller") val caller: Caller?,
                     @SerializedName("conversationId") val conversationId: String,
                     @SerializedName("isVoiceCall") val isVoiceCall: Boolean,
                     @SerializedName("roomId") val roomId: String?,
                     @SerializedName("isPremiumRoom") var isPremiumRoom: Boolean = false,
                     @SerializedName("receiverUserId") val receiverUserId: String,
                     @SerializedName("receiverToken") val receiverToken: String?) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // A presence flag precedes the caller's fields
    if (caller == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // Caller's fields are written inline, so the reader must call Caller.CREATOR at this same
      // position.
      caller.writeToParcel(parcel, flags)
    }
    parcel.writeString(conversationId)
    // Booleans go in as 1 or 0, and on reading any nonzero int means true.
    parcel.writeInt(if (isVoiceCall) 1 else 0)
    parcel.writeString(roomId)
    parcel.writeInt(if (isPremiumRoom) 1 else 0)
    parcel.writeString(receiverUserId)
    parcel.writeString(receiverToken)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<CallModel> {
    override fun createFromParcel(parcel: Parcel): CallModel {
      // Reads in write order: flag 0 gives a null caller, otherwise Caller's five values follow;
      // conversationId and receiverUserId must be non-null or !! throws, while roomId and
      // receiverToken may be null.
      return CallModel(
        if (parcel.readInt() == 0) null else Caller.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString())
    }

    override fun newArray(size: Int): Array<CallModel?> {
      return arrayOfNulls(size)
    }
  }
}
