/*
 * Holds a profile picture's URL and whether that picture is mandatory, and writes both to a Parcel
 * as the URL string, an int flag, then the boolean as an int.
 */
package com.galleren.android.manage_pictures.models

import android.os.Parcel
import android.os.Parcelable

data class ProfileImageModel @JvmOverloads constructor(val url: String?, var isMandatory: Boolean? = false) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        // A leading flag tells whether isMandatory is null
        val mandatory = isMandatory
        if (mandatory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (mandatory) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProfileImageModel> {
        override fun createFromParcel(parcel: Parcel): ProfileImageModel {
            // Reads fields in the order writeToParcel wrote them, and reads the second int only
            // when the flag is nonzero, so a null isMandatory takes one int and a set one takes
            // two.
            return ProfileImageModel(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ProfileImageModel?> {
            return arrayOfNulls(size)
        }
    }

}
