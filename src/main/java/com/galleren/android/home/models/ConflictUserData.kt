/*
 * Describes a user record from JSON whose fields may all be null, including a nested
 * AccountMedium, and flattens it into a Parcel. The nullable object and the nullable Int are each
 * preceded by a 0 or 1 presence flag, while strings are written directly because Parcel strings
 * may be null.
 */
package com.galleren.android.home.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConflictUserData(
    @SerializedName("accountMedium") val accountMedium: AccountMedium?,
    @SerializedName("age") val age: Int?,
    @SerializedName("cognitoId") val cognitoId: String?,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("gender") val gender: String?,
    @SerializedName("pictureUrl") val pictureUrl: String?
) : Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, so each flag is read just before the value
     * it guards, mirroring writeToParcel; for example age 30 is stored as 1 then 30 and read back
     * as 30, while a null age is stored as a single 0.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else AccountMedium.CREATOR.createFromParcel(
            parcel
        ),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (accountMedium == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            accountMedium.writeToParcel(parcel, flags)
        }
        if (age == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(age)
        }
        // The four strings follow in declaration order, after both flagged fields.
        parcel.writeString(cognitoId)
        parcel.writeString(firstName)
        parcel.writeString(gender)
        parcel.writeString(pictureUrl)
    }

    object ConflictUserDataCreator : Parcelable.Creator<ConflictUserData> {
        override fun createFromParcel(parcel: Parcel): ConflictUserData {
            return ConflictUserData(parcel)
        }

        override fun newArray(size: Int): Array<ConflictUserData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ConflictUserDataCreator
    }
}
