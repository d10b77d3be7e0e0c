/*
 * Holds a list of messages plus an optional token and moves them through a Parcel. The parcel
 * holds a count, then each message through its own writer, then the token, and the creator reads
 * that same sequence back. @Keep stops shrinking tools from removing or renaming the class.
 */
package com.galleren.android.chat.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ConversationListResponseModel(
    val messageList: List<MessageModel>,
    val conversationToken: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val count = messageList.size
        // The count tells the reader how many messages follow. For an empty list only 0 and the
        // token are written.
        out.writeInt(count)
        val iterator = messageList.iterator()

        while (iterator.hasNext()) {
            val item = iterator.next()
            item.writeToParcel(out, flags)
        }

        out.writeString(conversationToken)
    }

    class ConversationListResponseModelCreator : Parcelable.Creator<ConversationListResponseModel> {

        override fun createFromParcel(parcel: Parcel): ConversationListResponseModel {
            val size = parcel.readInt()
            val messageList = ArrayList<MessageModel>(size).apply {
                var index = 0
                // Reads exactly size messages; for example, a count of 3 reads three and a count
                // of 0 skips the loop and yields an empty list.
                while (index != size) {
                    val item = MessageModel.CREATOR.createFromParcel(parcel)
                    add(item)
                    index++
                }
            }

            // The token is read last because it was written after every message.
            val token = parcel.readString()
            return ConversationListResponseModel(messageList, token)
        }

        override fun newArray(size: Int): Array<ConversationListResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationListResponseModel> =
            ConversationListResponseModelCreator()
    }
}
