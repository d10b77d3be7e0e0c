/*
 * Holds a server answer on whether to show the don't-let-go offer, whether the user already bought
 * it, and their current subscription. Gson fills it through the serialized names. The parcel
 * constructor must read fields in the same order that writeToParcel writes them.
 */
package com.galleren.android.home.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DontLetGoOfferAvailableResponseModel(
    @SerializedName("currentSubscription")
    val currentSubscription: CurrentSubscription?,

    @SerializedName("showDontLetGoOffer")
    val showDontLetGoOffer: Boolean,

    @SerializedName("hasUserAlreadyBoughtDontLetGo")
    val hasUserAlreadyBoughtDontLetGo: Boolean,
) : Parcelable{
    /**
     * A leading 0 means the subscription was null. Any other value means the nested
     * CurrentSubscription follows, read by its own CREATOR before the two booleans.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else CurrentSubscription.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (currentSubscription == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currentSubscription.writeToParcel(parcel, flags)
        }
        // Booleans are stored as 1 or 0 ints, and the constructor treats any non-zero int as true.
        parcel.writeInt(if (showDontLetGoOffer) 1 else 0)
        parcel.writeInt(if (hasUserAlreadyBoughtDontLetGo) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DontLetGoOfferAvailableResponseModel> {
        override fun createFromParcel(parcel: Parcel): DontLetGoOfferAvailableResponseModel {
            return DontLetGoOfferAvailableResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<DontLetGoOfferAvailableResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
