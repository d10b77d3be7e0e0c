/*
 * Holds a special offer's type, product and start and end times, with the Gson keys given as they
 * stand, "offer_type" and "product_Id" included, and Parcelable written by hand.
 */
package com.galleren.android.premium_subscription.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SpecialOfferDataModel(
    @SerializedName("endTime")
    val endTime: Long,
    @SerializedName("offer_type")
    val offerType: String,
    @SerializedName("product_Id")
    val productId: String,
    @SerializedName("startTime")
    val startTime: Long,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here is long, string, string, long. This differs from PremiumOfferModel, and the
     * creator below must mirror it exactly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(endTime)
        out.writeString(offerType)
        out.writeString(productId)
        out.writeLong(startTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpecialOfferDataModel> = SpecialOfferDataModelCreator()
    }

    class SpecialOfferDataModelCreator : Parcelable.Creator<SpecialOfferDataModel> {
        /**
         * Mirrors writeToParcel's order field by field. A null offer type or product id in the
         * parcel fails the !! check and throws.
         */
        override fun createFromParcel(source: Parcel): SpecialOfferDataModel {
            with(source) {
                return SpecialOfferDataModel(
                    endTime = readLong(),
                    offerType = readString()!!,
                    productId = readString()!!,
                    startTime = readLong()
                )
            }
        }

        override fun newArray(size: Int): Array<SpecialOfferDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
