/*
 * Represents one incoming like. Room stores it in the "likes" table with the liking user's columns
 * embedded under a like_ prefix, Gson decodes it from JSON, and it is passed between components as
 * a Parcel. Companion factories turn a UserLikedYouNotificationModel into a plain or a blurred
 * like, or build a placeholder. The isLoading and isVerifyProfileItem flags are neither stored by
 * Room nor parceled, so they come back false after a round trip.
 */
package com.galleren.android.chat.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import app.model.UserLikedYouNotificationModel

import com.google.gson.annotations.SerializedName

@Keep
@Entity(tableName = "likes")
data class UserLikesModel(
    @PrimaryKey @SerializedName("id") val id: String,
    @SerializedName("time") val time: Long,
    @SerializedName("exptime") val exptime: Long?,
    @Embedded(prefix = "like_") @SerializedName("user") val user: UserModelLike,
    var seen: Int,
    @SerializedName("type") val type: String,
    @SerializedName("isBlured") val isBlured: Boolean,
    var nextCursor: String? = null
) : Parcelable {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it as well.
     */
    @Ignore
    var isLoading: Boolean = false

    @Ignore
    var isVerifyProfileItem: Boolean = false

    /**
     * Every factory in the companion sets seen to 0, so a like they build starts out shown as
     * unseen.
     */
    val showSeen: Boolean
        get() = seen == 0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeLong(time)
        // A Parcel has no nullable long, so a 0 or 1 flag is written first and createFromParcel
        // reads the long only after a 1. For example, exptime 500 is written as 1 then 500, and
        // null as just 0.
        if (exptime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(exptime)
        }
        // The user's data sits between exptime and seen, so UserModelLike's creator has to read
        // exactly what this call writes.
        user.writeToParcel(dest, flags)
        dest.writeInt(seen)
        dest.writeString(type)
        // Written as 1 or 0; on reading, any non-zero value means true.
        dest.writeInt(if (isBlured) 1 else 0)
        dest.writeString(nextCursor)
    }

    class UserLikesModelCreator : Parcelable.Creator<UserLikesModel> {
        override fun createFromParcel(parcel: Parcel): UserLikesModel {
            // Kotlin evaluates these arguments from left to right, which keeps each read lined up
            // with the matching write in writeToParcel.
            return UserLikesModel(
                parcel.readString()!!,
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                UserModelLike.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserLikesModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserLikesModel> = UserLikesModelCreator()

        /**
         * Returns null for a null DTO and throws if user, profile, firstName or type is null. The
         * like gets an empty id, seen 0, no expiry and isBlured false, and the DTO's thumbnailUrl
         * fills both pictureUrl and thumbnailUrl.
         */
        fun fromDto(userLikesNotificationModel: UserLikedYouNotificationModel?): UserLikesModel? {
            userLikesNotificationModel?.let {
                val user = userLikesNotificationModel.user!!
                val userPrifile =
                    Profile(
                        user.profile!!.thumbnailUrl,
                        user.profile!!.thumbnailUrl,
                        null
                    )
                val userModel =
                    UserModelLike(
                        user.id,
                        user.cognitoUserId,
                        user.firstName!!,
                        user.age,
                        userPrifile,
                        user.hasBadge1,
                        user.badge2
                    )
                return UserLikesModel(
                    "",
                    userLikesNotificationModel.time,
                    null,
                    userModel,
                    0,
                    userLikesNotificationModel.type!!,
                    false
                )
            }
            return null
        }

        // The profile of a blurred like only carries the blurred thumbnail.
        fun fromBlurredDto(userLikesNotificationModel: UserLikedYouNotificationModel?): UserLikesModel? {
            // Unlike fromDto, this keeps the DTO's id (it throws if that id is null) and sets
            // isBlured to true.
            userLikesNotificationModel?.let {
                val user = userLikesNotificationModel.user!!
                val userPrifile =
                    Profile(
                        null,
                        null,
                        user.profile!!.thumbnailUrl
                    )
                val userModel =
                    UserModelLike(
                        user.id,
                        user.cognitoUserId,
                        user.firstName!!,
                        user.age,
                        userPrifile,
                        user.hasBadge1,
                        user.badge2
                    )
                return UserLikesModel(
                    userLikesNotificationModel.id!!,
                    userLikesNotificationModel.time,
                    null,
                    userModel,
                    0,
                    userLikesNotificationModel.type!!,
                    true
                )
            }

            return null
        }

        /**
         * Builds a placeholder whose strings are empty and numbers zero, with no expiry, no badge2
         * and isBlured false.
         */
        fun empty(): UserLikesModel {
            val userPrifile = Profile(
                "",
                "",
                ""
            )
            val userModel =
                UserModelLike(
                    0,
                    "",
                    "",
                    0,
                    userPrifile,
                    false,
                    null
                )

            return UserLikesModel(
                "",
                0,
                null,
                userModel,
                0,
                "",
                false
            )
        }
    }
}
