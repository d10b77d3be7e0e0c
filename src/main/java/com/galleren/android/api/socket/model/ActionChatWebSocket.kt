package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import cb.b

/**
 * Only the action field is declared; any other message fields are not held.
 */
@Keep
class ActionChatWebSocket(
    @b("action")
    val action: String
)
