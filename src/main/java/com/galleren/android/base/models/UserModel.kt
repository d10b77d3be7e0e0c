/*
 * Holds one user's record as a single object that Gson fills from JSON keys, Room stores as a row
 * of the "user" table, and Android parcels pass between components. Room flattens each nested
 * object into columns under its own prefix. writeToParcel and CREATOR.createFromParcel share one
 * field order. In that order, each nullable nested value, list or boxed value is preceded by a 1/0
 * presence int, and each list also carries its size. Small helper members derive flags from the
 * embedded profile, the zodiac string and the starter-experience expiry time.
 */
package com.galleren.android.base.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import app.zodiac.ZodiacSign

@Entity(tableName = "user")
data class UserModel @JvmOverloads constructor(
    @SerializedName("birthDate") var birthDate: String,
    @SerializedName("cognitoUserId") @PrimaryKey val cognitoUserId: String,
    @SerializedName("firstName") var firstName: String,
    @SerializedName("gender") var gender: String,
    @SerializedName("id") val id: Int,
    @SerializedName("isDisabled") var isDisabled: Boolean,
    @SerializedName("hasRequestedReview") var hasRequestedReview: Boolean,
    @Embedded(prefix = "profile_")
    @SerializedName("profile") var profile: Profile,
    @SerializedName("language") var language: String,
    @Embedded(prefix = "counterConfigurationNames_")
    @SerializedName("counterConfigurationNames") var counterConfigurationNames: CounterConfigurationNames,
    @Embedded(prefix = "settings_")
    @SerializedName("settings") var settings: Settings,
    @Embedded(prefix = "userAuxiliaryData_")
    @SerializedName("userAuxiliaryData") var userAuxiliaryData: UserAuxiliaryData?,
    @Embedded(prefix = "filter_")
    @SerializedName("filter") var filter: Filter,
    @SerializedName("hasBadge1") var hasBadge1: Boolean,
    @SerializedName("badge2") var badge2: String?,
    @SerializedName("instagramStatus") val instagramStatus: String,
    @SerializedName("tags") var tags: List<TagItem>?,
    @SerializedName("hasPublicZodiacSign") var hasPublicZodiacSign: Boolean?,
    @SerializedName("isManualZodiacSign") var isManualZodiacSign: Boolean?,
    @SerializedName("zodiacSign") var zodiacSign: String?,
    @SerializedName("profilePercentage") val profilePercentage: Int,
    @Embedded(prefix = "instagramToken_")
    @SerializedName("instagramToken") val instagramToken: InstagramToken?,
    @SerializedName("age") var age: Int,
    @SerializedName("premiumType") var premiumType: String?,
    @SerializedName("lastDeviceId") var lastDeviceId: String?,
    @SerializedName("disabledReasons") val disabledReasons: List<DisabledReason>?,
    @SerializedName("freeStarterExperienceUntil") val freeStarterExperienceUntil: Long?,
    @Embedded(prefix = "communityInfo_")
    @SerializedName("communityInfo") var communityInfo: CommunityInfo?,
    // Account state flags kept in memory only: the user table and the parcel don't carry them.
    @SerializedName("isDisablePending") var isDisablePending: Boolean = false,
    @SerializedName("shouldVerifyAccount") var shouldVerifyAccount: Boolean = false,
    @SerializedName("isVerified") var isVerified: Boolean = false,
    @SerializedName("isPhoneVerified") var isPhoneVerified: Boolean = false
) : Parcelable {
    // Returns the profile's hasFriendshipEnabled value unchanged, so this is null whenever that
    // value is null.
    val profileFlag: Boolean?
        get() = profile.hasFriendshipEnabled

    // The expiry is compared against System.currentTimeMillis(), so it is read as epoch
    // milliseconds. An expiry 1000 ms ahead gives true; a past expiry or a null one gives false.
    fun hasFreeStarterExperience(): Boolean {
        freeStarterExperienceUntil?.let {
            return it > System.currentTimeMillis()
        }

        return false
    }

    // Only the pictures list decides emptiness; no other profile field is checked.
    fun isProfileEmpty(): Boolean =
        profile.pictures.isEmpty()

    // Only a non-null actualAddress in the profile counts as having profile data.
    fun hasProfileData(): Boolean =
        profile.actualAddress != null

    // Mirrors profile.isInvisible directly.
    fun hasProfileFlag(): Boolean =
        profile.isInvisible

    // Deep copy through a JSON round trip
    fun deepCopy(): UserModel =
        Gson().fromJson(Gson().toJson(this), this.javaClass)

    // Scans ZodiacSign.values() in declaration order and returns the first constant whose
    // stringValue equals zodiacSign by String equality, so the match is case-sensitive. It returns
    // null when no constant matches.
    val zodiacSignType: ZodiacSign?
        get() {
            ZodiacSign.values().forEach {
                if (it.stringValue == zodiacSign) {
                    return it
                }
            }

            return null
        }

    // 0 declares that the parcel contents hold no file descriptors.
    override fun describeContents(): Int = 0

    // The write order is the parcel format. createFromParcel must read the same types in the same
    // sequence, so a new field has to be added at the matching position in both methods, or every
    // later read is shifted. Booleans are stored as ints, 1 for true and 0 for false.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(birthDate)
        parcel.writeString(cognitoUserId)
        parcel.writeString(firstName)
        parcel.writeString(gender)
        parcel.writeInt(id)
        parcel.writeInt(if (isDisabled) 1 else 0)
        parcel.writeInt(if (hasRequestedReview) 1 else 0)
        // Nested objects are written inline through their own writeToParcel, so the reader has to
        // call the matching CREATOR at exactly this point.
        profile.writeToParcel(parcel, flags)
        parcel.writeString(language)
        counterConfigurationNames.writeToParcel(parcel, flags)
        settings.writeToParcel(parcel, flags)
        // Presence marker: the writer puts 1 followed by the object, or a lone 0 for null. The
        // reader checks this int before deciding whether to read the object.
        if (userAuxiliaryData != null) {
            parcel.writeInt(1)
            userAuxiliaryData!!.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        filter.writeToParcel(parcel, flags)
        parcel.writeInt(if (hasBadge1) 1 else 0)
        parcel.writeString(badge2)
        parcel.writeString(instagramStatus)
        // A list of three tags is written as 1, 3, then three TagItem records. A null list is a
        // lone 0, which keeps it distinct from an empty list, written as 1, 0.
        if (tags != null) {
            parcel.writeInt(1)
            parcel.writeInt(tags!!.size)
            tags!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        // A nullable Boolean takes up to two ints, giving three states: null is 0, false is 1 then
        // 0, and true is 1 then 1.
        if (hasPublicZodiacSign != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (hasPublicZodiacSign!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (isManualZodiacSign != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isManualZodiacSign!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // writeString accepts null, so nullable strings need no separate presence marker.
        parcel.writeString(zodiacSign)
        parcel.writeInt(profilePercentage)
        if (instagramToken != null) {
            parcel.writeInt(1)
            instagramToken.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(age)
        parcel.writeString(premiumType)
        parcel.writeString(lastDeviceId)
        // disabledReasons follows the same marker, size and records layout as tags.
        if (disabledReasons != null) {
            parcel.writeInt(1)
            parcel.writeInt(disabledReasons.size)
            disabledReasons.forEach {
                it.writeToParcel(parcel, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        // A marker of 1 is followed by the expiry time as a Long.
        if (freeStarterExperienceUntil != null) {
            parcel.writeInt(1)
            parcel.writeLong(freeStarterExperienceUntil)
        } else {
            parcel.writeInt(0)
        }
        // communityInfo is written last, so it must also be the last value read.
        if (communityInfo != null) {
            parcel.writeInt(1)
            communityInfo!!.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserModel> = object : Parcelable.Creator<UserModel> {
            override fun createFromParcel(parcel: Parcel): UserModel {
                // readString returns String?. Fields that are non-null in the constructor are
                // forced with !! below, so a null in one of those positions throws a
                // NullPointerException.
                val birthDate = parcel.readString()
                val cognitoUserId = parcel.readString()
                val firstName = parcel.readString()
                val gender = parcel.readString()
                val id = parcel.readInt()
                val isDisabled = parcel.readInt() != 0
                val hasRequestedReview = parcel.readInt() != 0
                // Each nested CREATOR consumes exactly the values its writeToParcel produced,
                // which leaves the parcel positioned at language.
                val profile = Profile.CREATOR.createFromParcel(parcel)
                val language = parcel.readString()
                val counterConfigurationNames = CounterConfigurationNames.CREATOR.createFromParcel(parcel)
                val settings = Settings.CREATOR.createFromParcel(parcel)
                var userAuxiliaryData: UserAuxiliaryData? = null
                // When the marker is 0, nothing else is read for this field and it stays null.
                if (parcel.readInt() != 0) {
                    userAuxiliaryData = UserAuxiliaryData.CREATOR.createFromParcel(parcel)
                }
                val filter = Filter.CREATOR.createFromParcel(parcel)
                val hasBadge1 = parcel.readInt() != 0
                val badge2 = parcel.readString()
                val instagramStatus = parcel.readString()
                var tags: ArrayList<TagItem>? = null
                if (parcel.readInt() != 0) {
                    // The size read here sets both the ArrayList capacity and the number of
                    // TagItem records consumed.
                    val size = parcel.readInt()
                    tags = ArrayList(size)
                    for (i in 0 until size) {
                        tags.add(TagItem.CREATOR.createFromParcel(parcel))
                    }
                }
                var hasPublicZodiacSign: Boolean? = null
                if (parcel.readInt() != 0) {
                    // The second int is read only when the marker is non-zero, matching the
                    // two-int layout used by the writer.
                    hasPublicZodiacSign = parcel.readInt() != 0
                }
                var isManualZodiacSign: Boolean? = null
                if (parcel.readInt() != 0) {
                    isManualZodiacSign = parcel.readInt() != 0
                }
                val zodiacSign = parcel.readString()
                val profilePercentage = parcel.readInt()
                var instagramToken: InstagramToken? = null
                if (parcel.readInt() != 0) {
                    instagramToken = InstagramToken.CREATOR.createFromParcel(parcel)
                }
                val age = parcel.readInt()
                val premiumType = parcel.readString()
                val lastDeviceId = parcel.readString()
                var disabledReasons: ArrayList<DisabledReason>? = null
                if (parcel.readInt() != 0) {
                    // This uses the same size-then-records reading as tags, with each element
                    // built by DisabledReason.CREATOR.
                    val size = parcel.readInt()
                    disabledReasons = ArrayList(size)
                    for (i in 0 until size) {
                        disabledReasons.add(DisabledReason.CREATOR.createFromParcel(parcel))
                    }
                }
                var freeStarterExperienceUntil: Long? = null
                if (parcel.readInt() != 0) {
                    freeStarterExperienceUntil = parcel.readLong()
                }
                var communityInfo: CommunityInfo? = null
                if (parcel.readInt() != 0) {
                    communityInfo = CommunityInfo.CREATOR.createFromParcel(parcel)
                }

                // The four in-memory flags are not passed, so their default values of false apply.
                return UserModel(
                    birthDate = birthDate!!,
                    cognitoUserId = cognitoUserId!!,
                    firstName = firstName!!,
                    gender = gender!!,
                    id = id,
                    isDisabled = isDisabled,
                    hasRequestedReview = hasRequestedReview,
                    profile = profile,
                    language = language!!,
                    counterConfigurationNames = counterConfigurationNames,
                    settings = settings,
                    userAuxiliaryData = userAuxiliaryData,
                    filter = filter,
                    hasBadge1 = hasBadge1,
                    badge2 = badge2,
                    instagramStatus = instagramStatus!!,
                    tags = tags,
                    hasPublicZodiacSign = hasPublicZodiacSign,
                    isManualZodiacSign = isManualZodiacSign,
                    zodiacSign = zodiacSign,
                    profilePercentage = profilePercentage,
                    instagramToken = instagramToken,
                    age = age,
                    premiumType = premiumType,
                    lastDeviceId = lastDeviceId,
                    disabledReasons = disabledReasons,
                    freeStarterExperienceUntil = freeStarterExperienceUntil,
                    communityInfo = communityInfo
                )
            }

            // Returns an array of nulls of the requested size, which the parcel framework fills
            // when reading arrays of users.
            override fun newArray(size: Int): Array<UserModel?> =
                arrayOfNulls(size)

        }
    }
}
