/*
 * Describes one selectable profile tag with Gson field names, and maps its tagTypeId to the screen
 * types used by AdditionalInfoFragment and MyInformationSearchableFragment. It is Parcelable
 * through a static CREATOR whose read order mirrors writeToParcel. Only the constructor properties
 * take part in equality, copying and parceling.
 */
package com.galleren.android.base.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.galleren.android.profile_new.editprofile.additional_info.AdditionalInfoFragment
import com.galleren.android.profile_new.editprofile.my_information.MyInformationSearchableFragment

@Keep
data class TagModel(
    @SerializedName("tagTypeId")
    val tagTypeId: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("deletedAt")
    val deletedAt: String?,
    @SerializedName("numberOfUsers")
    val numberOfUsers: Int? = null
): Parcelable{

    /**
     * Declared outside the constructor, so these flags are not compared by equals, not carried
     * over by copy, and fall back to their defaults when the object is rebuilt from a Parcel.
     */
    var isCommon = false
    var isFilled = true

    /**
     * Any tagTypeId other than 3, 4, 6 or 7 falls through to CHILDREN.
     */
    fun getAdditionalType(): AdditionalInfoFragment.AdditionalInfoType {
        return when(tagTypeId) {
            3 -> AdditionalInfoFragment.AdditionalInfoType.PETS
            4 -> AdditionalInfoFragment.AdditionalInfoType.RELIGION
            6 -> AdditionalInfoFragment.AdditionalInfoType.LOOKING_FOR
            7 -> AdditionalInfoFragment.AdditionalInfoType.SMOKE
            else -> AdditionalInfoFragment.AdditionalInfoType.CHILDREN
        }
    }

    /**
     * Ids other than 2 and 5 yield ACTIVITIES, the same result as id 1.
     */
    fun getMyInformationType(): MyInformationSearchableFragment.MyInformationSearchableType {
        return when(tagTypeId) {
            1 -> MyInformationSearchableFragment.MyInformationSearchableType.ACTIVITIES
            2 -> MyInformationSearchableFragment.MyInformationSearchableType.LANGUAGES
            5 -> MyInformationSearchableFragment.MyInformationSearchableType.HOMETOWN
            else -> MyInformationSearchableFragment.MyInformationSearchableType.ACTIVITIES
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tagTypeId)
        parcel.writeInt(id)
        // title is non-null, which is why reading it back uses !!; deletedAt may be null and is
        // written as a null string.
        parcel.writeString(title)
        parcel.writeString(deletedAt)
        // Written as a 0 flag when null, or as a 1 flag followed by the count, matching the
        // conditional read in createFromParcel.
        if (numberOfUsers == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(numberOfUsers)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagModel> = object : Parcelable.Creator<TagModel> {
            override fun createFromParcel(parcel: Parcel): TagModel {
                return TagModel(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<TagModel?> {
                return arrayOfNulls(size)
            }
        }

        const val ZODIAC_SIGN_CONSTANT = -2
    }
}
