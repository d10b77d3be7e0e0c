/*
 * Holds the data sent to end a call: Gson maps its fields to the JSON keys shown, and Parcelable
 * lets it pass between Android components. writeToParcel and createFromParcel must keep the same
 * field order.
 */
package com.galleren.android.calls.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class EndCallBody(
    @SerializedName("isCaller")
    val isCaller: Boolean,
    @SerializedName("conversationId")
    val conversationId: String,
    @SerializedName("reason")
    val reason: String
) : Parcelable {

    /**
     * The Boolean is written as 1 or 0, and reading treats any nonzero int as true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isCaller) 1 else 0)
        parcel.writeString(conversationId)
        parcel.writeString(reason)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EndCallBody> {
        override fun createFromParcel(parcel: Parcel): EndCallBody {
            return EndCallBody(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<EndCallBody?> {
            return arrayOfNulls(size)
        }
    }
}
