/*
 * Holds one socket event whose JSON fields are mapped by Gson names. It parcels the event name
 * first, then has the nested data object write its own form into the same Parcel.
 */
package com.galleren.android.chat.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ConversationWebSocketModel(
    @SerializedName("eventName") val eventName: String,
    @SerializedName("data") val data: ConversationData,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ConversationWebSocketModel> {
        override fun createFromParcel(parcel: Parcel): ConversationWebSocketModel {
            // The data object reads from the parcel's current position, so the event name must be
            // read first, matching writeToParcel.
            return ConversationWebSocketModel(
                parcel.readString()!!,
                ConversationData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ConversationWebSocketModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(eventName)
        data.writeToParcel(dest, flags)
    }

}
