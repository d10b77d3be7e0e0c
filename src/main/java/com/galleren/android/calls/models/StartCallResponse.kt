/*
 * Holds a room id, token and premium flag mapped from JSON by Gson, and passes between Android
 * components as a Parcelable using one fixed field order in both directions.
 */
package com.galleren.android.calls.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class StartCallResponse(
    @SerializedName("roomId")
    val roomId: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("isPremiumRoom")
    val isPremiumRoom: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roomId)
        parcel.writeString(token)
        parcel.writeInt(if (isPremiumRoom) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StartCallResponse> {
        override fun createFromParcel(parcel: Parcel): StartCallResponse {
            // Each !! throws if a read string is null, but writeToParcel never writes null because
            // both fields are non-null.
            return StartCallResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<StartCallResponse?> {
            return arrayOfNulls(size)
        }
    }
}
