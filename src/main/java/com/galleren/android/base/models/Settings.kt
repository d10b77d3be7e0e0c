/*
 * Holds the app's settings values with Gson field names and Room embedded columns, and flattens
 * them into a Parcel so they can pass between Android components. writeToParcel and
 * createFromParcel must handle the fields in the same order: limits, three ints, profileRates,
 * rewardVideosAmount, the ghost-mode flag, then unblurLikedYouAdsCount. Any change to one side
 * needs the same change on the other, or every later field is read from the wrong position.
 */
package com.galleren.android.base.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import com.google.gson.annotations.SerializedName

data class Settings (
    @SerializedName("limits")
    @Embedded(prefix = "limits_")
    val limits: Limits,
    @SerializedName("tagsVersion")
    var tagsVersion: Int,
    @SerializedName("firstAdAppearance")
    var firstAdAppearance: Int,
    @SerializedName("adFrequency")
    var adFrequency: Int,
    @SerializedName("profileRates")
    @Embedded(prefix = "profileRates_")
    val profileRates: ProfileRates,
    @SerializedName("rewardVideosAmount")
    val rewardVideosAmount: Int?,
    @SerializedName("isGhostModeEnabled")
    var isGhostModeEnabled: Boolean,
    @SerializedName("unblurLikedYouAdsCount")
    var unblurLikedYouAdsCount: Int?
): Parcelable{

    /**
     * Limits and ProfileRates write their own fields inline here, so their CREATORs must read back
     * exactly what they wrote before the next int is read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        limits.writeToParcel(parcel, flags)
        parcel.writeInt(tagsVersion)
        parcel.writeInt(firstAdAppearance)
        parcel.writeInt(adFrequency)
        profileRates.writeToParcel(parcel, flags)
        // rewardVideosAmount is a val, so the null check smart-casts it directly; null becomes a
        // single 0, while a value of 7 becomes 1 followed by 7.
        if (rewardVideosAmount == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(rewardVideosAmount)
        }
        // Written as 1 or 0; reading treats any nonzero int as true.
        parcel.writeInt(if (isGhostModeEnabled) 1 else 0)
        // Copied into a local because the property is a var, which cannot be smart-cast to Int
        // after the null check.
        val unblurLikedYouAdsCount = unblurLikedYouAdsCount
        if (unblurLikedYouAdsCount == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(unblurLikedYouAdsCount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Settings> {
        override fun createFromParcel(parcel: Parcel): Settings {
            // Nullable ints are preceded by a presence flag
            return Settings(
                Limits.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                ProfileRates.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Settings?> {
            return arrayOfNulls(size)
        }
    }
}
