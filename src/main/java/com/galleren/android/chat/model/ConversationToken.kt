/*
 * Keeps one token per conversation as a Room row keyed by conversation id, and parcels it as two
 * strings.
 */
package com.galleren.android.chat.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "conversation_token")
data class ConversationToken(
    @PrimaryKey
    val conversationId: String,
    val token: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ConversationToken> {
        override fun createFromParcel(parcel: Parcel): ConversationToken {
            // Reads in the order writeToParcel writes them, id first and then token; reordering
            // either side swaps the two values.
            return ConversationToken(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ConversationToken?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(conversationId)
        parcel.writeString(token)
    }
}
