/*
 * Pairs a message with an optional conversation token and parcels them one after the other: the
 * message in its own field order, then the token string.
 */
package com.galleren.android.chat.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LikedModelResponse(
    val messageModel: MessageModel,
    val conversationToken: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LikedModelResponse> {
        override fun createFromParcel(parcel: Parcel): LikedModelResponse {
            // Order must match writeToParcel; the token is read with no null check, so a null
            // token comes back as null.
            return LikedModelResponse(
                MessageModel.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LikedModelResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        messageModel.writeToParcel(parcel, flags)
        parcel.writeString(conversationToken)
    }
}
