/*
 * Holds a call request whose fields Gson maps to the JSON keys shown, and which passes between
 * Android components as a Parcelable. Fields are written as receiverUserId, conversationId, then
 * isVoiceCall, and read back in that order.
 */
package com.galleren.android.calls.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class StartCallBody(
    @SerializedName("receiverUserId")
    val receiverUserId: String,
    @SerializedName("conversationId")
    val conversationId: String,
    @SerializedName("isVoiceCall")
    val isVoiceCall: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(receiverUserId)
        parcel.writeString(conversationId)
        parcel.writeInt(if (isVoiceCall) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StartCallBody> {
        /**
         * Both leading fields are strings, so reordering these reads without changing
         * writeToParcel would silently swap them.
         */
        override fun createFromParcel(parcel: Parcel): StartCallBody {
            return StartCallBody(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<StartCallBody?> {
            return arrayOfNulls(size)
        }
    }
}
