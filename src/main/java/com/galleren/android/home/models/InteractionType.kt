/*
 * Enum of interaction kinds, each with a lowercase wire value. A constant can also be put in a
 * Parcel as its name.
 */
package com.galleren.android.home.models

import android.os.Parcel
import android.os.Parcelable

enum class InteractionType(val value: String) : Parcelable {
    LIKE("like"),
    SUPER_LIKE("super_like"),
    DISLIKE("dislike"),
    INSTA_CHAT("instachat"),
    UNDO("undo"),
    IS_FLYING("is_flying");

    companion object CREATOR : Parcelable.Creator<InteractionType> {
        override fun createFromParcel(parcel: Parcel): InteractionType {
            // valueOf expects the constant name, such as "SUPER_LIKE", not the value "super_like".
            // A null string read back throws at the !!.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<InteractionType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // toString is not overridden, so it writes the constant name that createFromParcel
        // resolves.
        parcel.writeString(toString())
    }
}
