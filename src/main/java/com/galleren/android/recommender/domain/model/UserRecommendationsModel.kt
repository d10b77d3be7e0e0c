/*
 * Bundles recommended-user cards and featured profiles into one Parcelable. Each list is written
 * as its size followed by each element's own parcel data. The Creator reads the lists back in the
 * same order, delegating every element to that type's CREATOR.
 */
package com.galleren.android.recommender.domain.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.galleren.android.home.models.RecommendedUserModel

@Keep
data class UserRecommendationsModel(
        val cards: List<RecommendedUserModel> = emptyList(),
        val featuredProfiles: List<FeaturedProfileModel> = emptyList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Neither list is nullable, so no presence flag is written. An empty list is written as a bare
     * 0 count and reads back as an empty list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cards.size)
        for (recommendedUser in cards) {
            recommendedUser.writeToParcel(parcel, flags)
        }
        parcel.writeInt(featuredProfiles.size)
        for (featuredProfile in featuredProfiles) {
            featuredProfile.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserRecommendationsModel> = UserRecommendationsModelCreator()
    }

    class UserRecommendationsModelCreator : Parcelable.Creator<UserRecommendationsModel> {
        override fun createFromParcel(parcel: Parcel): UserRecommendationsModel {
            val cards = ArrayList<RecommendedUserModel>()
            // size is reused for the second list. The card loop must consume each card's bytes
            // exactly, or the featured-profile count would be read from the wrong position.
            var size = parcel.readInt()
            for (i in 0..<size) {
                cards.add(RecommendedUserModel.CREATOR.createFromParcel(parcel))
            }
            val featuredProfiles = ArrayList<FeaturedProfileModel>()
            size = parcel.readInt()
            for (i in 0..<size) {
                featuredProfiles.add(FeaturedProfileModel.CREATOR.createFromParcel(parcel))
            }
            return UserRecommendationsModel(cards, featuredProfiles)
        }

        override fun newArray(size: Int): Array<UserRecommendationsModel?> {
            return arrayOfNulls(size)
        }
    }
}
