package com.galleren.android.chat.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import cb.b

/**
 * conversationId is the primary key, so one draft is kept per conversation.
 */
@Entity(tableName = "draft_messages")
@Keep
data class MessageDraftModel(
    @b("conversationId")
    @PrimaryKey
    val conversationId: String,
    @b("content")
    val content: String
)
