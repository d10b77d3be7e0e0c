/*
 * Error body from payment verification, holding optional conflicting user data, a message and a
 * type, all nullable. Parcel support marks the nested object with a presence flag so that null
 * survives the round trip.
 */
package com.galleren.android.home.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentVerifyErrorBody(
    @SerializedName("conflictUserData")
    val conflictUserData: ConflictUserData?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("type")
    val type: String?
) : Parcelable {
    /**
     * A leading 0 means no ConflictUserData was written. Any other value means its fields follow,
     * read by its own CREATOR before the two strings.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ConflictUserData.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (conflictUserData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            conflictUserData.writeToParcel(parcel, flags)
        }
        // The strings come after the nested data, in the same order the constructor reads them.
        // writeString accepts null, so a null message or type round-trips as null.
        parcel.writeString(message)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentVerifyErrorBody> {
        override fun createFromParcel(parcel: Parcel): PaymentVerifyErrorBody {
            return PaymentVerifyErrorBody(parcel)
        }

        override fun newArray(size: Int): Array<PaymentVerifyErrorBody?> {
            return arrayOfNulls(size)
        }
    }
}
