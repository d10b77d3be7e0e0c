/*
 * Represents one match. Room stores it in the "matches" table with the matched user's columns
 * embedded under a match_ prefix, and Gson decodes it from JSON. The super-match flags are held as
 * Int 1 or 0. Companion factories build it from a match notification DTO or from a new interaction
 * with a recommended user, or build an all-empty placeholder.
 */
package com.galleren.android.chat.model

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import app.time.TimeUtils

import app.data.models.InteractionsMatchesModel

import app.model.UserMatchesNotificationModel

import app.social.MatchPictures
import app.social.UserModelMatch

import com.google.gson.annotations.SerializedName

import com.galleren.android.home.models.InteractionType
import com.galleren.android.home.models.RecommendedUserModel

@Keep
@Entity(tableName = "matches")
data class UserMatchesModel(
    @PrimaryKey @SerializedName("id") val id: Int,
    @SerializedName("time") val time: Long,
    @Embedded(prefix = "match_") @SerializedName("user") val user: UserModelMatch,
    var seen: Int,
    @SerializedName("type") val type: String?,
    @SerializedName("receivedSuperMatch") val receivedSuperMatch: Int,
    @SerializedName("sentSuperMatch") val sentSuperMatch: Int,
    var nextCursor: String? = null
) {

    /**
     * Every factory here sets seen to 0, so a new match shows as unseen.
     */
    val showSeen: Boolean
        get() = seen == 0

    /**
     * True only when receivedSuperMatch is exactly 1; sentSuperMatch plays no part.
     */
    val showType: Boolean
        get() = receivedSuperMatch == 1

    @Ignore
    var isEmpty: Boolean = false

    @Ignore
    var isLoading: Boolean = false

    companion object UserMatchesModelFactory {
        /**
         * Returns null for a null DTO and throws if user, profile, pictureUrl, cognitoUserId,
         * firstName or id is null. pictureUrl fills both MatchPictures slots, and each super-match
         * Boolean becomes 1 or 0, so receivedSuperMatch true makes showType true.
         */
        fun fromDto(userMatchesNotificationModel: UserMatchesNotificationModel?): UserMatchesModel? {
            userMatchesNotificationModel?.let {
                val user = userMatchesNotificationModel.user!!
                val userPrifile =
                    MatchPictures(
                        user.profile!!.pictureUrl!!,
                        user.profile!!.pictureUrl
                    )
                val userModel =
                    UserModelMatch(
                        user.id,
                        user.cognitoUserId!!,
                        user.firstName!!,
                        user.age,
                        userPrifile,
                        user.hasBadge1,
                        user.badge2
                    )
                return UserMatchesModel(
                    userMatchesNotificationModel.id!!,
                    userMatchesNotificationModel.time,
                    userModel,
                    0,
                    userMatchesNotificationModel.type,
                    if (userMatchesNotificationModel.receivedSuperMatch) 1 else 0,
                    if (userMatchesNotificationModel.sentSuperMatch) 1 else 0
                )
            }
            return null
        }

        /**
         * The id, user id and super-match flags come from interactionMatch, the profile details
         * from recommendedUserModel, the time from TimeUtils.currentTime() at the moment of the
         * call, and the type from interactionType.value. It throws if the interaction id,
         * pictureUrl or cognitoUserId is null.
         */
        fun fromRecommendedUser(
            interactionMatch: InteractionsMatchesModel,
            recommendedUserModel: RecommendedUserModel,
            interactionType: InteractionType
        ): UserMatchesModel {
            val userPrifile =
                MatchPictures(
                    recommendedUserModel.profile.pictureUrl!!,
                    recommendedUserModel.profile.pictureUrl
                )
            val userModel =
                UserModelMatch(
                    interactionMatch.userId,
                    recommendedUserModel.cognitoUserId!!,
                    recommendedUserModel.firstName,
                    recommendedUserModel.age,
                    userPrifile,
                    recommendedUserModel.hasBadge1,
                    recommendedUserModel.badge2
                )

            return UserMatchesModel(
                interactionMatch.id!!, TimeUtils.currentTime(), userModel, 0, interactionType.value,
                if (interactionMatch.receivedSuperMatch) 1 else 0,
                if (interactionMatch.sentSuperMatch) 1 else 0
            )
        }

        /**
         * The placeholder has id 0, time 0, empty strings and both super-match flags set to 0, so
         * showSeen is true and showType is false.
         */
        fun empty(): UserMatchesModel {
            val userPrifile =
                MatchPictures(
                    "",
                    ""
                )
            val userModel =
                UserModelMatch(
                    0,
                    "",
                    "",
                    0,
                    userPrifile,
                    false,
                    null
                )
            return UserMatchesModel(
                0,
                0L,
                userModel,
                0,
                "",
                0,
                0
            )
        }
    }
}
