/*
 * Holds three optional image URLs, mapped from JSON keys by Gson and passed between components as
 * a Parcel. Equality and hashing compare all three URLs. ProfileCreator, exposed as the static
 * CREATOR field, reads the three strings back in the order writeToParcel writes them.
 */
package com.galleren.android.chat.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Profile(
    @SerializedName("pictureUrl")
    val pictureUrl: String?,
    @SerializedName("thumbnailUrl")
    val thumbnailUrl: String?,
    @SerializedName("bluredThumbnailUrl")
    var bluredThumbnailUrl: String?
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Profile) return false
        if (pictureUrl != other.pictureUrl) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        if (bluredThumbnailUrl != other.bluredThumbnailUrl) return false
        return true
    }

    /**
     * Uses the usual multiplier of 31, and a null URL counts as 0, so a profile whose URLs are all
     * null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = pictureUrl?.hashCode() ?: 0
        result = 31 * result + (thumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + (bluredThumbnailUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Profile(pictureUrl=$pictureUrl, thumbnailUrl=$thumbnailUrl, bluredThmbunailUrl=$bluredThumbnailUrl)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pictureUrl)
        dest.writeString(thumbnailUrl)
        dest.writeString(bluredThumbnailUrl)
    }

    class ProfileCreator : Parcelable.Creator<Profile> {
        override fun createFromParcel(source: Parcel): Profile {
            return Profile(source.readString(), source.readString(), source.readString())
        }

        override fun newArray(size: Int): Array<Profile?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Profile> = ProfileCreator()
    }
}
