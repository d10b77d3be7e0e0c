/*
 * The conversation error type's value becomes this exception's message text.
 */
package com.galleren.android.exceptions

import api.response.ConversationErrorType

class ConversationsException(conversationErrorType: ConversationErrorType) : Exception(conversationErrorType.value)
