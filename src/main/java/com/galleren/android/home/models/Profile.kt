/*
 * Carries a user's profile, read from JSON by Gson through the SerializedName keys, and passes it
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel work as a
 * pair. The reader takes values in exactly the order the writer puts them out, and that order is
 * not the constructor's field order. equals, hashCode and toString are written out by hand over
 * the same eleven fields, so any new field must be added in all five places.
 */
package com.galleren.android.home.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Profile(
        @SerializedName("description") val description: String?,
        @SerializedName("hobbies") val hobbies: String?,
        @SerializedName("educations") val educations: String?,
        @SerializedName("jobs") val jobs: String?,
        @SerializedName("distance") val distance: Double?,
        @SerializedName("languages") val languages: String?,
        @SerializedName("actualAddress") val actualAddress: String?,
        @SerializedName("pictureUrl") val pictureUrl: String?,
        @SerializedName("thumbnailUrl") val thumbnailUrl: String?,
        @SerializedName("address") val address: String?,
        @SerializedName("pictures") val pictures: List<Picture>
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Write order is description, hobbies, educations, jobs, languages, distance, actualAddress,
     * pictureUrl, thumbnailUrl, pictures, address. Reordering any line here without the same
     * change in createFromParcel shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(description)
        out.writeString(hobbies)
        out.writeString(educations)
        out.writeString(jobs)
        out.writeString(languages)
        // Parcel has no nullable double, so a marker int goes first: 0 means null and nothing
        // follows, 1 means a double follows.
        if (distance == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(distance)
        }
        out.writeString(actualAddress)
        out.writeString(pictureUrl)
        out.writeString(thumbnailUrl)
        // The list is written as a count and then each Picture in turn, so two pictures become the
        // int 2 and then two Picture records. createFromParcel uses that count to size its list.
        out.writeInt(pictures.size)
        pictures.forEach { it.writeToParcel(out, flags) }
        out.writeString(address)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Profile> = object : Parcelable.Creator<Profile> {

            override fun createFromParcel(source: Parcel) = Profile(
                    description = source.readString(),
                    hobbies = source.readString(),
                    educations = source.readString(),
                    jobs = source.readString(),
                    languages = source.readString(),
                    distance = if (source.readInt() == 0) null else source.readDouble(),
                    actualAddress = source.readString(),
                    pictureUrl = source.readString(),
                    thumbnailUrl = source.readString(),
                    pictures = MutableList(source.readInt()) { Picture.CREATOR.createFromParcel(source) },
                    address = source.readString()
            )

            override fun newArray(size: Int): Array<Profile?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Profile) return false

        if (description != other.description) return false
        if (hobbies != other.hobbies) return false
        if (educations != other.educations) return false
        if (jobs != other.jobs) return false
        if (languages != other.languages) return false
        if (distance != other.distance) return false
        if (actualAddress != other.actualAddress) return false
        if (pictureUrl != other.pictureUrl) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        if (pictures != other.pictures) return false
        if (address != other.address) return false

        return true
    }

    /**
     * Each field folds in as 31 * result + fieldHash, with null counting as 0, so profiles that
     * are equal by equals hash alike.
     */
    override fun hashCode(): Int {
        var result = description?.hashCode() ?: 0
        result = 31 * result + (hobbies?.hashCode() ?: 0)
        result = 31 * result + (educations?.hashCode() ?: 0)
        result = 31 * result + (jobs?.hashCode() ?: 0)
        result = 31 * result + (languages?.hashCode() ?: 0)
        result = 31 * result + (distance?.hashCode() ?: 0)
        result = 31 * result + (actualAddress?.hashCode() ?: 0)
        result = 31 * result + (pictureUrl?.hashCode() ?: 0)
        result = 31 * result + (thumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + (pictures.hashCode())
        result = 31 * result + (address?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Profile(description=$description, hobbies=$hobbies, educations=$educations, jobs=$jobs, languages=$languages, distance=$distance, actualAddress=$actualAddress, pictureUrl=$pictureUrl, thumbnailUrl=$thumbnailUrl, pictures=$pictures, address=$address)"
    }
}
