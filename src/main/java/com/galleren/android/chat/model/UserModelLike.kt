/*
 * Holds a user summary that Gson fills from JSON keys, that Room can store with the profile's
 * columns prefixed "profile_", and that Android passes between components as a Parcelable.
 * writeToParcel and CREATOR must handle the fields in the same order. Each nullable Int is
 * preceded by a 0/1 presence flag. equals and hashCode both cover all seven fields, so they stay
 * consistent.
 */
package com.galleren.android.chat.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import com.google.gson.annotations.SerializedName

/**
 * hasBadge and badge are var, so changing them after the object is placed in a hash-based set or
 * map changes its hash code.
 */
class UserModelLike(
    @SerializedName("id")
    val userId:Int?,

    @SerializedName("cognitoUserId")
    val cognitoUserId:String?,

    @SerializedName("firstName")
    val firstName:String,

    @SerializedName("age")
    val age:Int?,

    @SerializedName("profile")
    @Embedded(prefix = "profile_")
    val profile: Profile,

    @SerializedName("hasBadge1")
    var hasBadge:Boolean,

    @SerializedName("badge2")
    var badge:String?

): Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: with userId 42 and age null, this writes 1, then 42, then the two strings, then 0
     * for age with no value after it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (userId == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(userId)
        }
        dest.writeString(cognitoUserId)
        dest.writeString(firstName)

        if (age == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(age)
        }

        // Profile writes its own fields here, so Profile.CREATOR must read exactly what this call
        // writes, or every later field is misread.
        profile.writeToParcel(dest, flags)

        dest.writeInt(if(hasBadge) 1 else 0)
        dest.writeString(badge)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserModelLike> {
            override fun createFromParcel(parcel: Parcel): UserModelLike {
                // Kotlin evaluates these arguments left to right, which keeps the reads in write
                // order; a flag of 0 skips reading the value.
                return UserModelLike(
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()!!,
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    Profile.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<UserModelLike?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserModelLike) return false

        if (userId != other.userId) return false
        if (cognitoUserId != other.cognitoUserId) return false
        if (firstName != other.firstName) return false
        if (age != other.age) return false
        if (profile != other.profile) return false
        if (hasBadge != other.hasBadge) return false
        if (badge != other.badge) return false

        return true
    }

    /**
     * A null userId, cognitoUserId, age or badge hashes to 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + cognitoUserId.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + age.hashCode()
        result = 31 * result + profile.hashCode()
        result = 31 * result + (if (hasBadge) 1 else 0)
        result = 31 * result + badge.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserModelLike(id=$userId, cognitoUserId=$cognitoUserId, firstName=$firstName, age=$age, profile=$profile, hasBadge1=$hasBadge, badge2=$badge)"
    }
}
