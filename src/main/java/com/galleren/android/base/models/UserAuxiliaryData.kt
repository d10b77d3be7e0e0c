/*
 * Holds per-user auxiliary data read from JSON through Gson and passed between Android components
 * as a Parcelable. writeToParcel and the private Parcel constructor must handle fields in the same
 * order: id as a plain int, then each nullable field as an int presence flag (0 for null, 1
 * otherwise) followed by its value. CREATOR rebuilds instances from a Parcel, and
 * withLikedYouRewardedAdsWatchCount copies an instance with only the watch count replaced.
 */
package com.galleren.android.base.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserAuxiliaryData(

    @SerializedName("id")
    val id: Int,

    @SerializedName("userId")
    val userId: Int?,

    @SerializedName("firstDaySwipesRewarded")
    val firstDaySwipesRewarded: Boolean?,

    @SerializedName("firstTimeVerifiedDateTime")
    val firstTimeVerifiedDate: Long?,

    @SerializedName("likedYouRewardedAdsWatchCount")
    val likedYouRewardedAdsWatchCount: Int?

) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserAuxiliaryData> = object : Parcelable.Creator<UserAuxiliaryData> {
            override fun createFromParcel(parcel: Parcel) = UserAuxiliaryData(parcel)
            override fun newArray(size: Int): Array<UserAuxiliaryData?> = arrayOfNulls(size)
        }

        /**
         * Same result as copy(likedYouRewardedAdsWatchCount = ...); passing null stores the count
         * as absent.
         */
        @JvmStatic
        fun withLikedYouRewardedAdsWatchCount(userAuxiliaryData: UserAuxiliaryData, likedYouRewardedAdsWatchCount: Int?) = userAuxiliaryData.run {
            UserAuxiliaryData(id, userId, firstDaySwipesRewarded, firstTimeVerifiedDate, likedYouRewardedAdsWatchCount = likedYouRewardedAdsWatchCount)
        }
    }

    /**
     * Each run block reads a presence flag first; for the Boolean, flag 1 then 0 gives false, 1
     * then 1 gives true, and a leading 0 gives null.
     */
    private constructor(parcel: Parcel) : this(parcel.readInt(), parcel.run { if (readInt() == 0) null else readInt() }, parcel.run { if (readInt() == 0) null else readInt() != 0 },
        parcel.run { if (readInt() == 0) null else readLong() }, parcel.run { if (readInt() == 0) null else readInt() })

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)

        if (userId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(userId)
        }

        if (firstDaySwipesRewarded == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // Booleans travel as ints, decoded by the constructor's readInt() != 0 check.
            parcel.writeInt(if (firstDaySwipesRewarded) 1 else 0)
        }

        if (firstTimeVerifiedDate == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(firstTimeVerifiedDate)
        }

        if (likedYouRewardedAdsWatchCount == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(likedYouRewardedAdsWatchCount)
        }
    }
}
