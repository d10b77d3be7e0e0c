/*
 * Carries one user profile across Android Parcels: its text fields, an optional distance and an
 * optional list of pictures. writeToParcel and ProfileModelCreator.createFromParcel must handle
 * the fields in exactly the same order, because a Parcel stores values without names. Nullable
 * strings go straight through writeString/readString. The nullable double and list are each
 * preceded by an int flag, 1 when present and 0 when absent.
 */
package com.galleren.android.recommender.domain.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ProfileModel(
        val actualAddress: String?,
        val address: String?,
        val blurredProfileUrl: String?,
        val description: String?,
        val distance: Double?,
        val educations: String?,
        val hobbies: String?,
        val jobs: String?,
        val languages: String?,
        val pictureUrl: String?,
        val pictures: List<PictureModel>? = emptyList()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actualAddress)
        parcel.writeString(address)
        parcel.writeString(blurredProfileUrl)
        parcel.writeString(description)
        // A null distance writes only the 0 flag. A distance of 2.5 writes 1 and then 2.5, so the
        // reader takes either one int or one int plus one double.
        distance?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(educations)
        parcel.writeString(hobbies)
        parcel.writeString(jobs)
        parcel.writeString(languages)
        parcel.writeString(pictureUrl)
        // A present list writes the flag, its size, then each picture's own parcel data in list
        // order. A null list writes only 0, while an empty list writes 1 then 0, so null and empty
        // stay distinct after a round trip.
        pictures?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { picture ->
                picture.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileModel> = ProfileModelCreator()
    }

    class ProfileModelCreator : Parcelable.Creator<ProfileModel> {
        override fun createFromParcel(parcel: Parcel): ProfileModel {
            val actualAddress = parcel.readString()
            val address = parcel.readString()
            val blurredProfileUrl = parcel.readString()
            val description = parcel.readString()
            val hasDistance = parcel.readInt()
            // Any nonzero flag counts as present. The double is read only in that case, so the
            // string reads that follow stay aligned with what was written.
            val distance = if (hasDistance == 0) null else parcel.readDouble()
            val educations = parcel.readString()
            val hobbies = parcel.readString()
            val jobs = parcel.readString()
            val languages = parcel.readString()
            val pictureUrl = parcel.readString()
            var pictures: ArrayList<PictureModel>? = null
            // If the flag is 0, pictures stays null. That null is passed explicitly, so the
            // constructor's emptyList default does not apply.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                pictures = ArrayList(size)
                for (i in 0 until size) {
                    pictures.add(PictureModel.CREATOR.createFromParcel(parcel))
                }
            }
            return ProfileModel(
                actualAddress,
                address,
                blurredProfileUrl,
                description,
                distance,
                educations,
                hobbies,
                jobs,
                languages,
                pictureUrl,
                pictures
            )
        }

        override fun newArray(size: Int): Array<ProfileModel?> {
            return arrayOfNulls(size)
        }

    }
}
