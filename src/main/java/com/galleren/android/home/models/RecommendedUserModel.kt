/*
 * Models one recommended user card. Gson fills it from the JSON keys in the SerializedName
 * annotations, and Parcelable moves it between Android components. writeToParcel and
 * RecommendedUserModelCreator must read and write the constructor properties in the same order,
 * and each nullable value is preceded by an int flag where 0 means absent. The flags, ranks and
 * lists declared in the class body are not parceled, compared, hashed or copied, so they go back
 * to their defaults after any of these. commonTags is rebuilt on every read from the shared tag
 * catalogue in DuaAccount.
 */
package com.galleren.android.home.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.galleren.android.base.models.InstagramToken
import com.galleren.android.base.models.TagItem
import com.galleren.android.base.models.TagModel
import com.galleren.android.instagram.models.InstagramMediaResponse

import app.log.Logs
import app.user.coroutines.DuaAccount

class RecommendedUserModel(
    @SerializedName("cognitoUserId")
    val cognitoUserId: String?,
    @SerializedName("existingInteractionId")
    private val existingInteractionId: String?,
    @SerializedName("age")
    val age: Int,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("gender")
    val gender: String,
    // The Profile of a user
    @SerializedName("profile")
    val profile: Profile,
    @SerializedName("id")
    val id: Int? = 0,
    // If this user is a match
    @SerializedName("isMatch")
    val isMatch: Boolean? = false,
    @SerializedName("hasBadge1")
    var hasBadge1: Boolean,
    @SerializedName("badge2")
    var badge2: String?,
    // Describes the status of the instagram profile
    @SerializedName("instagramStatus")
    val instagramStatus: String,
    @SerializedName("tags")
    var tags: List<TagItem>?,
    @SerializedName("zodiacSign")
    var zodiacSign: String? = null,
    @SerializedName("instagramToken")
    private val instagramToken: InstagramToken?,
    @JvmField
    var instagramMedia: InstagramMediaResponse? = null
) : Parcelable {

    /**
     * The properties from here down are not written to the parcel, so an instance rebuilt from a
     * Parcel or by copyWithCognitoUserId has false, 0 or null in each of them.
     */
    @JvmField
    var isVerified: Boolean = false
    @JvmField
    var isOnline: Boolean = false
    @JvmField
    var isPremium: Boolean = false
    @JvmField
    var isPromoCard: Boolean = false
    @JvmField
    var isHidden: Boolean = false
    @JvmField
    var isSelected: Boolean = false
    @JvmField
    var sortRank: Int = 0
    /**
     * Never assigned in this class; null until the cards list fills them in.
     */
    var profileInfos: List<ProfileInfoModel>? = null
    var profileActivities: List<ProfileActivitiesModel>? = null
    var guideType: CardUserGuideType? = null

    /**
     * Null when profile.distance is null; otherwise the distance converted to Float.
     */
    val profileValue: Float?
        get() = profile.distance?.toFloat()

    // Resolves this user's tags to known tag models, marking those the current user has too as common
    val commonTags: ArrayList<TagModel>
        get() = arrayListOf<TagModel>().apply {
            // Each read builds a new list and searches tagTypes and then items for every tag, so
            // avoid calling it repeatedly in tight loops.
            tags?.forEach { tag ->
                Logs.broadcaster.setTag("TAGUSERS")
                // This log line runs once per tag, not once per call.
                Logs.broadcaster.debug("Current users tag ${DuaAccount.currentUser?.tags}")
                // Membership uses TagItem equality; with no current user or no tags it falls back
                // to false.
                val isCommonTag = DuaAccount.currentUser?.tags?.contains(tag) ?: false
                // Tags whose type or item is missing from DuaAccount.tagTypes are dropped, so the
                // result can be shorter than tags. The common flag is set on the shared item from
                // DuaAccount.tagTypes, so anyone holding that item sees the latest value.
                DuaAccount.tagTypes?.find { it.id == tag.tagTypeId }
                    ?.items
                    ?.find { it.id == tag.tagItemId }
                    ?.let { tagItem ->
                        tagItem.isCommon = isCommonTag
                        add(tagItem)
                    }
            }
        }

    /**
     * Returns 0, meaning no special objects such as file descriptors are written.
     */
    override fun describeContents(): Int = 0
    /**
     * Write order is the wire format: any field added, removed or moved here must be mirrored at
     * the same position in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(cognitoUserId)
            writeString(existingInteractionId)
            writeInt(age)
            writeString(firstName)
            writeString(gender)
            // profile is non-null, so it is written inline with no presence flag, and
            // Profile.CREATOR reads it back at this position.
            profile.writeToParcel(this, flags)
            // Present values take two ints: id 5 writes 1 then 5, and null writes only 0.
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            // isMatch true writes 1,1, false writes 1,0 and null writes 0.
            if (isMatch == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isMatch) 1 else 0)
            }
            writeInt(if (hasBadge1) 1 else 0)
            writeString(badge2)
            writeString(instagramStatus)
            // Layout is flag, count, then items. An empty list writes 1,0 and reads back as an
            // empty list, not null.
            if (tags == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(tags!!.size)
                tags?.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            writeString(zodiacSign)
            if (instagramToken == null) {
                writeInt(0)
            } else {
                writeInt(1)
                instagramToken.writeToParcel(this, flags)
            }

            // instagramMedia is a var, so the null check does not smart-cast it; hence the !!
            // below.
            if (instagramMedia == null) {
                writeInt(0)
            } else {
                writeInt(1)
                instagramMedia!!.writeToParcel(this, flags)
            }
        }
    }

    /**
     * Kotlin evaluates named arguments in the order they are written, so the order of the
     * arguments below sets the read order and must match writeToParcel.
     */
    class RecommendedUserModelCreator : Parcelable.Creator<RecommendedUserModel> {
        /**
         * firstName, gender and instagramStatus are read with !!, so a null string at any of those
         * positions throws instead of producing a model.
         */
        override fun createFromParcel(parcel: Parcel) = RecommendedUserModel(
            cognitoUserId = parcel.readString(),
            existingInteractionId = parcel.readString(),
            age = parcel.readInt(),
            firstName = parcel.readString()!!,
            gender = parcel.readString()!!,
            profile = Profile.CREATOR.createFromParcel(parcel),
            id = if (parcel.readInt() == 0) null else parcel.readInt(),
            isMatch = when (parcel.readInt()) {
                // A 0 flag means nothing more was written; any other flag is followed by the value
                // int.
                0 -> null
                else -> parcel.readInt() != 0
            },
            hasBadge1 = parcel.readInt() != 0,
            badge2 = parcel.readString(),
            instagramStatus = parcel.readString()!!,
            tags = if (parcel.readInt() == 0) null
            else {
                // The count is read only after a non-zero flag; a count of 0 yields an empty list.
                val count = parcel.readInt()
                ArrayList<TagItem>(count).apply {
                    for (index in 0 until count) {
                        add(TagItem.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            zodiacSign = parcel.readString(),
            instagramToken = if (parcel.readInt() != 0) InstagramToken.CREATOR.createFromParcel(parcel)
            else null,
            instagramMedia = if (parcel.readInt() == 0) null else InstagramMediaResponse.CREATOR.createFromParcel(
                parcel
            )
        )

        override fun newArray(size: Int): Array<RecommendedUserModel?> = arrayOfNulls(size)
    }

    /**
     * Compares every constructor property, private ones included, but none of the class-body
     * properties, so cards that differ only in isSelected or sortRank are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecommendedUserModel) return false

        if (cognitoUserId != other.cognitoUserId) return false
        if (existingInteractionId != other.existingInteractionId) return false
        if (age != other.age) return false
        if (firstName != other.firstName) return false
        if (gender != other.gender) return false
        if (profile != other.profile) return false
        if (id != other.id) return false
        if (isMatch != other.isMatch) return false
        if (hasBadge1 != other.hasBadge1) return false
        if (badge2 != other.badge2) return false
        if (instagramStatus != other.instagramStatus) return false
        if (tags != other.tags) return false
        if (zodiacSign != other.zodiacSign) return false
        if (instagramToken != other.instagramToken) return false
        if (instagramMedia != other.instagramMedia) return false

        return true
    }

    /**
     * Combines the same properties as equals with the usual 31 multiplier, so equal objects hash
     * alike; since several of them are var, the hash follows their current values.
     */
    override fun hashCode(): Int {
        var result = cognitoUserId?.hashCode() ?: 0
        result = 31 * result + (existingInteractionId?.hashCode() ?: 0)
        result = 31 * result + age
        result = 31 * result + firstName.hashCode()
        result = 31 * result + gender.hashCode()
        result = 31 * result + profile.hashCode()
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (isMatch?.hashCode() ?: 0)
        result = 31 * result + (if (hasBadge1) 1 else 0)
        result = 31 * result + (badge2?.hashCode() ?: 0)
        result = 31 * result + instagramStatus.hashCode()
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (zodiacSign?.hashCode() ?: 0)
        result = 31 * result + (instagramToken?.hashCode() ?: 0)
        result = 31 * result + (instagramMedia?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists only the constructor properties; the class-body flags are left out.
     */
    override fun toString(): String =
        "RecommendedUserModel(cognitoUserId=$cognitoUserId, existingInteractionId=$existingInteractionId, age=$age, firstName=$firstName, gender=$gender, profile=$profile, id=$id, isMatch=$isMatch, hasBadge1=$hasBadge1, badge2=$badge2, instagramStatus=$instagramStatus, tags=$tags, zodiacSign=$zodiacSign, instagramToken=$instagramToken, instagramMedia=$instagramMedia)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendedUserModel> = RecommendedUserModelCreator()

        /**
         * Builds a new model with only cognitoUserId replaced. profile, tags, instagramToken and
         * instagramMedia are the same object references as in from, and the class-body properties
         * start at their defaults.
         */
        fun copyWithCognitoUserId(
            from: RecommendedUserModel,
            cognitoUserId: String?
        ) = RecommendedUserModel(
            cognitoUserId = cognitoUserId,
            existingInteractionId = from.existingInteractionId,
            age = from.age,
            firstName = from.firstName,
            gender = from.gender,
            profile = from.profile,
            id = from.id,
            isMatch = from.isMatch,
            hasBadge1 = from.hasBadge1,
            badge2 = from.badge2,
            instagramStatus = from.instagramStatus,
            tags = from.tags,
            zodiacSign = from.zodiacSign,
            instagramToken = from.instagramToken,
            instagramMedia = from.instagramMedia
        )
    }
}
