/*
 * Holds two nullable strings that Gson fills from the keys data and medium, and flattens them into
 * a Parcel so ConflictUserData can nest it inside its own parcel.
 */
package com.galleren.android.home.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AccountMedium(
    @SerializedName("data") val accountData: String?,
    @SerializedName("medium") val medium: String?
) : Parcelable {
    @Suppress("ControlFlowWithEmptyBody")
    private constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes accountData before medium; the Parcel constructor reads them back in that same order,
     * because a Parcel keeps values only by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int){
        parcel.writeString(accountData)
        parcel.writeString(medium)
    }

    object AccountMediumCreator: Parcelable.Creator<AccountMedium> {
        override fun createFromParcel(parcel: Parcel): AccountMedium {
            return AccountMedium(parcel)
        }

        override fun newArray(size: Int): Array<AccountMedium?> {
            return  arrayOfNulls(size)
        }
    }

   companion object {
       @JvmField
       val CREATOR = AccountMediumCreator
   }
}
