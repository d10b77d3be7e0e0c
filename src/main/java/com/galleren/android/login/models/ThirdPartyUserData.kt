/*
 * Parcelable profile data from an external sign-in method. Fields are written and read in the same
 * fixed order. Enums travel as their name strings and are restored with valueOf, which throws if
 * no constant has that name.
 */
package com.galleren.android.login.models

import android.os.Parcel
import android.os.Parcelable
import auth.AuthMethod
import java.util.Calendar
import app.util2.Gender

data class ThirdPartyUserData(
    val authMethod: AuthMethod,
    val id: String,
    val firstName: String?,
    val email: String?,
    val genderType: Gender?,
    val birthday: Calendar?,
    val picture: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The enum is written by name, so the reading side must use AuthMethod.valueOf on the same
        // string.
        out.writeString(authMethod.name)
        out.writeString(id)
        out.writeString(firstName)
        out.writeString(email)
        // Gender needs a 0/1 marker because Gender.valueOf cannot take a null name.
        if (genderType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(genderType.name)
        }
        // Calendar is Serializable, so the whole object, or null, goes through Java serialization
        // and is cast back on read.
        out.writeSerializable(birthday)
        out.writeString(picture)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThirdPartyUserData> = object : Parcelable.Creator<ThirdPartyUserData> {
            override fun createFromParcel(`in`: Parcel): ThirdPartyUserData {
                return ThirdPartyUserData(
                    authMethod = AuthMethod.valueOf(`in`.readString()!!),
                    id = `in`.readString()!!,
                    firstName = `in`.readString(),
                    email = `in`.readString(),
                    genderType = if (`in`.readInt() == 0) null else Gender.valueOf(`in`.readString()!!),
                    birthday = `in`.readSerializable() as Calendar?,
                    picture = `in`.readString()
                )
            }

            override fun newArray(size: Int): Array<ThirdPartyUserData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
