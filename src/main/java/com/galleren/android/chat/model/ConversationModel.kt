/*
 * Describes one conversation row: Gson reads it from JSON, Room stores it in the "conversations"
 * table keyed by userId, and it travels between components through a Parcel. The constructor
 * properties form the shared state: equals, hashCode, toString, writeToParcel, the creator and
 * copyWith all cover those same properties. The flags declared in the body are Room columns or UI
 * state that none of those methods include. A shorter constructor fills in defaults for the
 * last-message text and sender, createdAt and nextCursor, and the factory builds a blank
 * placeholder through it.
 */
package com.galleren.android.chat.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.gson.annotations.SerializedName
import app.social.ConversationKind
import java.util.UUID

@Entity(tableName = "conversations")
class ConversationModel(
    @SerializedName("id") val id: String?,
    @SerializedName("userId") @PrimaryKey val userId: String,
    @SerializedName("lastMessageText") var lastMessageText: String?,
    @SerializedName("lastMessageSender") var lastMessageSender: String,
    @SerializedName("lastMessageType") var lastMessageType: String,
    @SerializedName("lastMessageTime") var lastMessageTime: Long,
    @SerializedName("name") val name: String,
    @SerializedName("gender") val gender: String,
    @SerializedName("pictureUrl") val pictureUrl: String,
    @SerializedName("thumbnailUrl") val thumbnailUrl: String?,
    @SerializedName("bluredThumbnailUrl") val bluredThumbnailUrl: String?,
    @SerializedName("seen") var seen: Int,
    @SerializedName("isStarred") var isStarred: Int,
    @SerializedName("type") var type: String,
    @SerializedName("hasBadge1") var hasBadge1: Boolean,
    @SerializedName("badge2") var badge2: String?,
    @SerializedName("wasInstachat") var wasInstachat: Boolean,
    @SerializedName("areIncomingCallsAllowed") var areIncomingCallsAllowed: Boolean?,
    @SerializedName("areOutgoingCallsAllowed") var areOutgoingCallsAllowed: Boolean?,
    @SerializedName("createdAt") var createdAt: Long,
    var nextCursor: String?
) : Parcelable {

    /**
     * The body flags from here down are neither compared in equals nor written to the parcel. A
     * model rebuilt from a parcel or made by copyWith therefore starts with all of them false.
     */
    var isArchived = false
    var isMuted = false
    var isDeleted = false
    var isBlocked = false
    var isReported = false
    @Ignore
    @Transient
    var nativeAdView: MaxNativeAdView? = null
    /**
     * isSelected is excluded from the table, so a row reloaded from Room always starts unselected.
     */
    @Ignore
    var isSelected = false
    var isPinned = false
    var isHidden = false

    /**
     * Stored columns of the conversations table that are not constructor fields.
     */
    @JvmField var isEmpty = false
    @JvmField var isLoading = false
    @JvmField var isFromMatchView = false
    @JvmField var hasFailed = false
    @JvmField var isMobAd = false
    @JvmField var isMobAdShimmer = false
    @JvmField var isFilterItem = false

    /**
     * Delegates to the primary constructor with "" for lastMessageText and lastMessageSender, 0L
     * for createdAt and null for nextCursor.
     */
    constructor(
        id: String?,
        userId: String,
        lastMessageType: String,
        lastMessageTime: Long,
        name: String,
        gender: String,
        pictureUrl: String,
        thumbnailUrl: String?,
        bluredThumbnailUrl: String?,
        seen: Int,
        isStarred: Int,
        type: String,
        hasBadge1: Boolean,
        badge2: String?,
        wasInstachat: Boolean,
        areIncomingCallsAllowed: Boolean?,
        areOutgoingCallsAllowed: Boolean?
    ) : this(
        id, userId, "", "", lastMessageType, lastMessageTime, name, gender,
        pictureUrl, thumbnailUrl, bluredThumbnailUrl, seen, isStarred, type,
        hasBadge1, badge2, wasInstachat, areIncomingCallsAllowed,
        areOutgoingCallsAllowed, 0L, null
    )

    /**
     * Example: seen = 0 gives true, while seen = 1 or seen = 5 gives false.
     */
    val isUnseen: Boolean
        get() = seen == 0

    /**
     * Only exactly 1 counts; for example, isStarred = 2 gives false.
     */
    val starred: Boolean
        get() = isStarred == 1

    override fun describeContents(): Int = 0

    /**
     * Compares only the constructor properties. Two models that differ only in isArchived,
     * isPinned or isSelected are therefore equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationModel) return false

        return id == other.id &&
            userId == other.userId &&
            lastMessageText == other.lastMessageText &&
            lastMessageSender == other.lastMessageSender &&
            lastMessageType == other.lastMessageType &&
            lastMessageTime == other.lastMessageTime &&
            name == other.name &&
            gender == other.gender &&
            pictureUrl == other.pictureUrl &&
            thumbnailUrl == other.thumbnailUrl &&
            bluredThumbnailUrl == other.bluredThumbnailUrl &&
            seen == other.seen &&
            isStarred == other.isStarred &&
            type == other.type &&
            hasBadge1 == other.hasBadge1 &&
            badge2 == other.badge2 &&
            wasInstachat == other.wasInstachat &&
            areIncomingCallsAllowed == other.areIncomingCallsAllowed &&
            areOutgoingCallsAllowed == other.areOutgoingCallsAllowed &&
            createdAt == other.createdAt &&
            nextCursor == other.nextCursor
    }

    /**
     * Combines the same properties as equals, in the same order, by result = 31 * result + part,
     * so equal models hash alike. A null adds 0, and hasBadge1 and wasInstachat add 1 or 0.
     * Example: with id null, result starts at 0 and the next step gives 31 * 0 +
     * userId.hashCode().
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + userId.hashCode()
        result = 31 * result + (lastMessageText?.hashCode() ?: 0)
        result = 31 * result + lastMessageSender.hashCode()
        result = 31 * result + lastMessageType.hashCode()
        result = 31 * result + lastMessageTime.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + gender.hashCode()
        result = 31 * result + pictureUrl.hashCode()
        result = 31 * result + (thumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + (bluredThumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + seen
        result = 31 * result + isStarred
        result = 31 * result + type.hashCode()
        result = 31 * result + (if (hasBadge1) 1 else 0)
        result = 31 * result + (badge2?.hashCode() ?: 0)
        result = 31 * result + (if (wasInstachat) 1 else 0)
        result = 31 * result + (areIncomingCallsAllowed?.hashCode() ?: 0)
        result = 31 * result + (areOutgoingCallsAllowed?.hashCode() ?: 0)
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + (nextCursor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ConversationModel(id=$id, userId=$userId, lastMessageText=$lastMessageText, " +
            "lastMessageSender=$lastMessageSender, lastMessageType=$lastMessageType, " +
            "lastMessageTime=$lastMessageTime, name=$name, gender=$gender, " +
            "pictureUrl=$pictureUrl, thumbnailUrl=$thumbnailUrl, " +
            "bluredThumbnailUrl=$bluredThumbnailUrl, seen=$seen, isStarred=$isStarred, " +
            "type=$type, hasBadge1=$hasBadge1, badge2=$badge2, wasInstachat=$wasInstachat, " +
            "areIncomingCallsAllowed=$areIncomingCallsAllowed, " +
            "areOutgoingCallsAllowed=$areOutgoingCallsAllowed, createdAt=$createdAt, " +
            "nextCursor=$nextCursor)"
    }

    /**
     * The creator reads a Parcel back by position, so the order and type of every write here must
     * match ConversationModelCreator exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(userId)
        parcel.writeString(lastMessageText)
        parcel.writeString(lastMessageSender)
        parcel.writeString(lastMessageType)
        parcel.writeLong(lastMessageTime)
        parcel.writeString(name)
        parcel.writeString(gender)
        parcel.writeString(pictureUrl)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(bluredThumbnailUrl)
        parcel.writeInt(seen)
        parcel.writeInt(isStarred)
        parcel.writeString(type)
        parcel.writeInt(if (hasBadge1) 1 else 0)
        parcel.writeString(badge2)
        parcel.writeInt(if (wasInstachat) 1 else 0)

        // A nullable Boolean is written as a presence int, followed by the value only when it is
        // present. true writes 1 then 1, false writes 1 then 0, and null writes a single 0.
        areIncomingCallsAllowed?.let { incomingAllowed ->
            parcel.writeInt(1)
            parcel.writeInt(if (incomingAllowed) 1 else 0)
        } ?: run { parcel.writeInt(0) }

        areOutgoingCallsAllowed?.let { outgoingAllowed ->
            parcel.writeInt(1)
            parcel.writeInt(if (outgoingAllowed) 1 else 0)
        } ?: run { parcel.writeInt(0) }

        parcel.writeLong(createdAt)
        parcel.writeString(nextCursor)
    }

    class ConversationModelFactory {
        companion object {
            /**
             * Each call draws a fresh random UUID, so two defaults differ in id and are not equal.
             * The other fields are empty strings, "txt", 0 or false, and the shorter constructor
             * supplies the rest.
             */
            fun createDefault(): ConversationModel {
                return ConversationModel(
                    id = UUID.randomUUID().toString(),
                    userId = "",
                    lastMessageType = "txt",
                    lastMessageTime = 0L,
                    name = "",
                    gender = "",
                    pictureUrl = "",
                    thumbnailUrl = "",
                    bluredThumbnailUrl = "",
                    seen = 0,
                    isStarred = 0,
                    type = ConversationKind.DEFAULT.value,
                    hasBadge1 = false,
                    badge2 = "",
                    wasInstachat = false,
                    areIncomingCallsAllowed = false,
                    areOutgoingCallsAllowed = false
                )
            }
        }
    }

    class ConversationModelCreator : Parcelable.Creator<ConversationModel> {
        /**
         * Each !! read throws NullPointerException if the parcel holds null where a non-null
         * property expects a string. The two call flags read a presence int first and read the
         * value only when it is non-zero.
         */
        override fun createFromParcel(parcel: Parcel): ConversationModel {
            return ConversationModel(
                id = parcel.readString(),
                userId = parcel.readString()!!,
                lastMessageText = parcel.readString(),
                lastMessageSender = parcel.readString()!!,
                lastMessageType = parcel.readString()!!,
                lastMessageTime = parcel.readLong(),
                name = parcel.readString()!!,
                gender = parcel.readString()!!,
                pictureUrl = parcel.readString()!!,
                thumbnailUrl = parcel.readString(),
                bluredThumbnailUrl = parcel.readString(),
                seen = parcel.readInt(),
                isStarred = parcel.readInt(),
                type = parcel.readString()!!,
                hasBadge1 = parcel.readInt() != 0,
                badge2 = parcel.readString(),
                wasInstachat = parcel.readInt() != 0,
                areIncomingCallsAllowed = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                areOutgoingCallsAllowed = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                createdAt = parcel.readLong(),
                nextCursor = parcel.readString()
            )
        }

        /**
         * Returns an array of nulls of the requested size for the platform to fill.
         */
        override fun newArray(size: Int): Array<ConversationModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationModel> = ConversationModelCreator()

        /**
         * Every parameter defaults to the source's value, so a caller names only what changes. For
         * example, copyWith(m, seen = 1) yields a model equal to m except that seen is 1. Body
         * flags such as isArchived are not carried over.
         */
        fun copyWith(
            source: ConversationModel,
            id: String? = source.id,
            userId: String = source.userId,
            lastMessageText: String? = source.lastMessageText,
            lastMessageSender: String = source.lastMessageSender,
            lastMessageType: String = source.lastMessageType,
            lastMessageTime: Long = source.lastMessageTime,
            name: String = source.name,
            gender: String = source.gender,
            pictureUrl: String = source.pictureUrl,
            thumbnailUrl: String? = source.thumbnailUrl,
            bluredThumbnailUrl: String? = source.bluredThumbnailUrl,
            seen: Int = source.seen,
            isStarred: Int = source.isStarred,
            type: String = source.type,
            hasBadge1: Boolean = source.hasBadge1,
            badge2: String? = source.badge2,
            wasInstachat: Boolean = source.wasInstachat,
            areIncomingCallsAllowed: Boolean? = source.areIncomingCallsAllowed,
            areOutgoingCallsAllowed: Boolean? = source.areOutgoingCallsAllowed,
            createdAt: Long = source.createdAt,
            nextCursor: String? = source.nextCursor
        ): ConversationModel {
            // A new instance is always built, and source itself is never modified.
            return ConversationModel(
                id = id,
                userId = userId,
                lastMessageText = lastMessageText,
                lastMessageSender = lastMessageSender,
                lastMessageType = lastMessageType,
                lastMessageTime = lastMessageTime,
                name = name,
                gender = gender,
                pictureUrl = pictureUrl,
                thumbnailUrl = thumbnailUrl,
                bluredThumbnailUrl = bluredThumbnailUrl,
                seen = seen,
                isStarred = isStarred,
                type = type,
                hasBadge1 = hasBadge1,
                badge2 = badge2,
                wasInstachat = wasInstachat,
                areIncomingCallsAllowed = areIncomingCallsAllowed,
                areOutgoingCallsAllowed = areOutgoingCallsAllowed,
                createdAt = createdAt,
                nextCursor = nextCursor
            )
        }
    }
}
