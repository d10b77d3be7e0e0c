/*
 * Pairs a MessageModel with an optional conversation token and carries both through a Parcel,
 * where the companion CREATOR reads the fields back in the same order writeToParcel wrote them.
 */
package com.galleren.android.chat.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MessageModelResponse(
    val messageModel: MessageModel,
    val conversationToken: String? = null
) : Parcelable {
    /**
     * The message goes first and the token second; changing this order without also changing
     * createFromParcel misaligns the reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        messageModel.writeToParcel(dest, flags)
        dest.writeString(conversationToken)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MessageModelResponse> {
        override fun createFromParcel(source: Parcel): MessageModelResponse {
            return MessageModelResponse(
                MessageModel.CREATOR.createFromParcel(source),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<MessageModelResponse?> {
            return arrayOfNulls(size)
        }
    }
}
