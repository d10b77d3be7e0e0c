/*
 * Holds one disabled-account reason to show on screen, with its resolved state and display
 * resources. It passes between components as a Parcel.
 */
package com.galleren.android.disabled.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes

@Keep
data class DisabledReasonModel(
    val type: DisableUserType,
    var isResolved: Boolean = false,
    @StringRes val title: Int,
    @StringRes val description: Int,
    @DrawableRes val icon: Int
) : Parcelable {

    /**
     * Field order here must match the read order in createFromParcel. The type goes out by enum
     * constant name, and the boolean goes out as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeInt(if (isResolved) 1 else 0)
        parcel.writeInt(title)
        parcel.writeInt(description)
        parcel.writeInt(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DisabledReasonModel> {
        /**
         * Reads fields back in write order. valueOf throws if the stored name matches no
         * DisableUserType constant, and a null string fails the non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel): DisabledReasonModel {
            return DisabledReasonModel(
                DisableUserType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DisabledReasonModel?> {
            return arrayOfNulls(size)
        }
    }
}
