/*
 * Describes one reason, with its category, id, text and mandatory and resolved flags, mapped by
 * Gson and passed through a Parcel. Only isResolved is var, so a holder can mark the reason
 * resolved in place.
 */
package com.galleren.android.base.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DisabledReason(
    @SerializedName("category")
    val category: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("isMandatory")
    val isMandatory: Boolean,
    @SerializedName("isResolved")
    var isResolved: Boolean,
    @SerializedName("reason")
    val reason: String
) : Parcelable {

    /**
     * The two booleans are stored as ints. Any nonzero value reads as true, which matches
     * writeToParcel's 1/0 encoding. The field order must match writeToParcel exactly.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeInt(id)
        parcel.writeInt(if (isMandatory) 1 else 0 )
        parcel.writeInt(if (isResolved) 1 else 0 )
        parcel.writeString(reason)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DisabledReason> {
        override fun createFromParcel(parcel: Parcel): DisabledReason {
            return DisabledReason(parcel)
        }

        override fun newArray(size: Int): Array<DisabledReason?> {
            return arrayOfNulls(size)
        }
    }
}
