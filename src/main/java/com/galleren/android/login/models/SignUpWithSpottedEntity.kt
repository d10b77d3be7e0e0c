/*
 * Carries sign-up profile fields between Android components as a Parcelable. writeToParcel writes
 * every field in a fixed order, and CREATOR.createFromParcel reads them back in exactly that
 * order, so the two must change together. Nullable Int and Double fields get a 0/1 presence marker
 * before their value. Strings are written directly because Parcel strings can be null.
 */
package com.galleren.android.login.models

import android.os.Parcel
import android.os.Parcelable

data class SignUpWithSpottedEntity(
    val id: Int?,
    val username: String,
    val name: String?,
    val email: String?,
    val phone: String?,
    val birthday: String?,
    val gender: String?,
    val profilePicture: String?,
    val community: String?,
    val latitude: Double?,
    val longitude: Double?
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // A 0 marker alone means null; otherwise 1 is followed by the value. A null id takes
            // one int, and an id of 5 takes the two ints 1 and 5.
            when {
                id == null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(id)
                }
            }
            // Strings need no marker because writeString accepts null and readString returns it.
            writeString(username)
            writeString(name)
            writeString(email)
            writeString(phone)
            writeString(birthday)
            writeString(gender)
            writeString(profilePicture)
            writeString(community)
            // Latitude and longitude each get their own marker, so one can be null while the other
            // is present.
            when {
                latitude == null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeDouble(latitude)
                }
            }
            when {
                longitude == null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeDouble(longitude)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<SignUpWithSpottedEntity> {
            override fun newArray(size: Int): Array<SignUpWithSpottedEntity?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): SignUpWithSpottedEntity {
                // The marker is read first; only when it is non-zero is the next int read as the
                // id.
                val javaId =  if (parcel.readInt() == 0) null else parcel.readInt()
                // Username is always written non-null and the constructor requires it, so a null
                // read here throws.
                val username = parcel.readString()!!
                val name = parcel.readString()
                val email = parcel.readString()
                val phone = parcel.readString()
                val birthday = parcel.readString()
                val gender = parcel.readString()
                val profilePicture = parcel.readString()
                val community = parcel.readString()
                val latitude = if (parcel.readInt() == 0) null else parcel.readDouble()
                val longitude = if (parcel.readInt() == 0) null else parcel.readDouble()
                return SignUpWithSpottedEntity(
                    id = javaId,
                    username = username,
                    name = name,
                    email = email,
                    phone = phone,
                    birthday = birthday,
                    gender = gender,
                    profilePicture = profilePicture,
                    community = community,
                    latitude = latitude,
                    longitude = longitude
                )
            }
        }
    }
}
