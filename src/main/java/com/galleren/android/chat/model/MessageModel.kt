/*
 * Represents one chat message as a Room row keyed by id, a Gson-mapped API object and a
 * Parcelable. Fields with JSON names come from the server; the rest hold local display and paging
 * state such as pending, failed, cursors and same-day flags. writeToParcel and createFromParcel
 * must list the fields in the same order and encoding. The two time getters format the stored time
 * through formatDate.
 */
package com.galleren.android.chat.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import app.util2.formatDate

@Entity(tableName = "messages")
@Suppress("EqualsOrHashCode")
data class MessageModel(
    @SerializedName("id") @PrimaryKey val id: String,
    @SerializedName("time") val time: Long,
    @SerializedName("content") val content: String,
    @SerializedName("senderUserId") val senderUserId: String,
    @SerializedName("conversationId") val conversationId: String,
    @SerializedName("type") val type: String,
    var fullyRounded: Boolean = true,
    var isPending: Boolean = false,
    val hasFailed: Boolean = false,
    var nextCursor: String? = null,
    val previousCursor: String? = null,
    var isSameDay: Boolean = true,
    var isSameYear: Boolean = true,
    @SerializedName("isContentCut")
    var isContentCut: Boolean? = false,
    @SerializedName("isLiked")
    var isLiked: Boolean? = false,
    var localId: String? = null
) : Parcelable {
    @Ignore
    var isSelected: Boolean = false

    val formattedTime: String
        get() {
            // Messages from the same year show weekday, day, month and time; older ones show only
            // the numeric day, month and year.
            val pattern = if (isSameYear) "EE, dd MMM, HH:mm" else "dd.MM.yyyy"
            return formatDate(time, pattern)
        }

    val shortTime: String
        get() = formatDate(time, "HH:mm")

    /**
     * Also ignored by Room and not parceled, so highlighting is lost on reload.
     */
    @Ignore
    var isHighlighted: Boolean = false

    companion object CREATOR : Parcelable.Creator<MessageModel> {
        override fun createFromParcel(parcel: Parcel): MessageModel {
            // Booleans are rebuilt from ints, where nonzero means true. Each nullable Boolean
            // starts with a presence int, 0 meaning null, and its value int follows only when it
            // is present.
            return MessageModel(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MessageModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(time)
        parcel.writeString(content)
        parcel.writeString(senderUserId)
        parcel.writeString(conversationId)
        parcel.writeString(type)
        parcel.writeInt(if (fullyRounded) 1 else 0)
        parcel.writeInt(if (isPending) 1 else 0)
        parcel.writeInt(if (hasFailed) 1 else 0)
        parcel.writeString(nextCursor)
        parcel.writeString(previousCursor)
        parcel.writeInt(if (isSameDay) 1 else 0)
        parcel.writeInt(if (isSameYear) 1 else 0)
        // Writes 0 for null, or 1 followed by the value as 1 or 0, so false becomes 1, 0;
        // createFromParcel relies on this two-int layout.
        if (isContentCut == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isContentCut!!) 1 else 0)
        }
        if (isLiked == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isLiked!!) 1 else 0)
        }
        parcel.writeString(localId)
    }
}
