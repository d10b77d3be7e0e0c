/*
 * Room row keeping one draft text per conversation, since conversationId is the primary key; Gson
 * names mirror the fields.
 */
package com.galleren.android.chat.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "draft_messages")
@Keep
data class MessageDraftModel(
    @SerializedName("conversationId")
    @PrimaryKey
    val conversationId: String,
    @SerializedName("content")
    val content: String
)
