/*
 * Constants for incoming socket actions, each bound to the wire string it arrives as.
 */
package com.galleren.android.api.socket.model

import androidx.annotation.Keep

@Keep
enum class InputActionEnum(val value: String) {
    NEW_CONVERSATION_TOKEN("newConversationToken"),
    MESSAGE_SENT("messageSent"),
    NEW_MESSAGE("newMessage"),
    IS_LIKED_MESSAGE_STATE_CHANGED("isLikedMessageStateChanged"),
    ERROR("error");
    companion object{
        /**
         * Reverse lookup from wire string to constant. For example, map["messageSent"] gives
         * MESSAGE_SENT, and any unknown action gives null.
         */
        @JvmField
        val map = InputActionEnum.values().associateBy(InputActionEnum::value)
    }
}
