/*
 * Pairs an offer id with a flag for whether it arrived by deep link, and implements Parcelable by
 * hand so it can be put into an Intent or Bundle.
 */
package com.galleren.android.premium_subscription.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PremiumOfferId(
    val offerId: String,
    val isFromDeepLink: Boolean,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(offerId)
        // The Boolean is written as an int (1 or 0), and any non-zero value reads back as true.
        out.writeInt(if (isFromDeepLink) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PremiumOfferId> = PremiumOfferIdCreator()
    }

    class PremiumOfferIdCreator : Parcelable.Creator<PremiumOfferId> {
        /**
         * Reads the fields in the order writeToParcel wrote them. A null offer id fails the !!
         * check and throws.
         */
        override fun createFromParcel(source: Parcel): PremiumOfferId {
            with(source) {
                return PremiumOfferId(
                    offerId = readString()!!,
                    isFromDeepLink = readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<PremiumOfferId?> {
            return arrayOfNulls(size)
        }

    }
}
