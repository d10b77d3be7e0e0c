/*
 * Parcelable featured profile, flattened by hand. writeToParcel and
 * FeaturedProfileModelCreator.createFromParcel walk the same nine fields in one order, so any
 * change to a field has to be made in both methods at the same position.
 */
package com.galleren.android.recommender.domain.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * A profile of the featured list of the recommendations. A blurred one shows only the first
 * letters of its name until premium reveals it.
 */
@Keep
data class FeaturedProfileModel(
    val id: Int,
    val cognitoUserId: String,
    val firstName: String,
    val age: Int,
    val gender: String,
    val badge2: String?,
    val isBlurred: Boolean,
    val isSpotlight: Boolean,
    val profile: ProfileModel
) : Parcelable {
    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in the same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(cognitoUserId)
        parcel.writeString(firstName)
        parcel.writeInt(age)
        parcel.writeString(gender)
        parcel.writeString(badge2)
        // Booleans travel as the ints 1 or 0, and the reader takes any nonzero int as true.
        parcel.writeInt(if (isBlurred) 1 else 0)
        parcel.writeInt(if (isSpotlight) 1 else 0)
        // The nested profile is written inline with no class name, so the reader calls
        // ProfileModel.CREATOR directly instead of readParcelable.
        profile.writeToParcel(parcel, flags)
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, the form Android looks up when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FeaturedProfileModel> = FeaturedProfileModelCreator()
    }

    class FeaturedProfileModelCreator : Parcelable.Creator<FeaturedProfileModel> {
        override fun createFromParcel(parcel: Parcel): FeaturedProfileModel {
            val id = parcel.readInt()
            val cognitoUserId = parcel.readString()!!
            val firstName = parcel.readString()!!
            val age = parcel.readInt()
            val gender = parcel.readString()!!
            // badge2 is the only string read without !!, so a null in any other string slot throws
            // NullPointerException.
            val badge2 = parcel.readString()
            val isBlurred = parcel.readInt() != 0
            val isSpotlight = parcel.readInt() != 0
            val profile = ProfileModel.CREATOR.createFromParcel(parcel)
            return FeaturedProfileModel(id, cognitoUserId, firstName, age, gender, badge2, isBlurred, isSpotlight, profile)
        }

        override fun newArray(size: Int): Array<FeaturedProfileModel?> {
            return arrayOfNulls(size)
        }
    }
}
