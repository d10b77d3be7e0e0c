/*
 * Pairs a conversation with one message, which Gson reads under the "conversation" and "message"
 * keys. Both are carried through a Parcel by delegating to each model's own writer and creator in
 * a fixed order. Equality and the hash code depend on both parts, message first.
 */
package com.galleren.android.chat.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ConversationData(
    @SerializedName("conversation") val conversationMember: ConversationModel,
    @SerializedName("message") val message: MessageModel
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationData) return false

        if (message != other.message) return false
        if (conversationMember != other.conversationMember) return false

        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + conversationMember.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConversationData(message=$message, conversationMember=$conversationMember)"
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The message is written before the conversation, and createFromParcel reads them in that same
     * order, so the two methods must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        message.writeToParcel(dest, flags)
        conversationMember.writeToParcel(dest, flags)
    }

    class ConversationDataCreator : Parcelable.Creator<ConversationData> {

        override fun createFromParcel(parcel: Parcel): ConversationData {
            val message = MessageModel.CREATOR.createFromParcel(parcel)
            val conversationMember = ConversationModel.CREATOR.createFromParcel(parcel)
            // The constructor takes the conversation first, the opposite of the parcel order, so
            // the arguments are swapped here on purpose.
            return ConversationData(conversationMember, message)
        }

        override fun newArray(size: Int): Array<ConversationData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationData> = ConversationDataCreator()
    }
}
