/*
 * Describes a premium offer, with field names tied to their JSON keys for Gson and Parcelable
 * written by hand. The writer and the creator must share one fixed order: two longs, then the
 * journey flag and the length as ints, then three strings.
 */
package com.galleren.android.premium_subscription.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PremiumOfferModel(
    @SerializedName("eligibleFrom")
    val eligibleFrom: Long,
    @SerializedName("eligibleUntil")
    val eligibleUntil: Long,
    @SerializedName("isJourney")
    val isJourney: Boolean,
    @SerializedName("lengthInHours")
    val lengthInHours: Int,
    @SerializedName("offerId")
    val offerId: String,
    @SerializedName("offerType")
    val offerType: String,
    @SerializedName("productId")
    val productId: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(eligibleFrom)
        out.writeLong(eligibleUntil)
        // The flag is stored as 1 or 0, and any non-zero int reads back as true.
        out.writeInt(if (isJourney) 1 else 0)
        out.writeInt(lengthInHours)
        out.writeString(offerId)
        out.writeString(offerType)
        out.writeString(productId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PremiumOfferModel> = PremiumOfferModelCreator()
    }

    class PremiumOfferModelCreator : Parcelable.Creator<PremiumOfferModel> {
        /**
         * Reads in exactly the write order, so changing one side without the other shifts every
         * later field. Each string is asserted with !!, so a null string throws
         * NullPointerException.
         */
        override fun createFromParcel(source: Parcel): PremiumOfferModel {
            with(source) {
                return PremiumOfferModel(
                    eligibleFrom = readLong(),
                    eligibleUntil = readLong(),
                    isJourney = readInt() != 0,
                    lengthInHours = readInt(),
                    offerId = readString()!!,
                    offerType = readString()!!,
                    productId = readString()!!
                )
            }
        }

        /**
         * Lets the platform build typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<PremiumOfferModel?> {
            return arrayOfNulls(size)
        }
    }
}
