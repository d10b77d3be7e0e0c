/*
 * Holds a subscription record parsed by Gson, with every field non-null, and flattens it into a
 * Parcel for passing between Android components. writeToParcel and the private constructor must
 * keep the same field order, since a Parcel stores values only by position.
 */
package com.galleren.android.home.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CurrentSubscription(
    @SerializedName("cognitoUserId") val cognitoUserId: String,
    @SerializedName("expireTime") val expireTime: Long,
    @SerializedName("isAutoRenewable") val isAutoRenewable: Boolean,
    @SerializedName("isChecked") val isChecked: Boolean,
    @SerializedName("premiumPackage") val premiumPackage: String,
    @SerializedName("provider") val provider: String,
    @SerializedName("token") val token: String,
    @SerializedName("transactionId") val transactionId: String
) : Parcelable {
    @Suppress("RemoveEmptySecondaryConstructorBody")
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cognitoUserId)
        parcel.writeLong(expireTime)
        parcel.writeInt(if (isAutoRenewable) 1 else 0)
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeString(premiumPackage)
        parcel.writeString(provider)
        parcel.writeString(token)
        parcel.writeString(transactionId)
    }

    object CurrentSubscriptionCreator: Parcelable.Creator<CurrentSubscription> {
        override fun createFromParcel(parcel: Parcel): CurrentSubscription {
            return CurrentSubscription(parcel)
        }

        /**
         * Returns an array of the requested size holding only nulls.
         */
        override fun newArray(size: Int): Array<CurrentSubscription?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = CurrentSubscriptionCreator
    }
}
