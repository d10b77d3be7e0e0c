/*
 * Outgoing action names with their wire strings; this enum has no reverse lookup map.
 */
package com.galleren.android.api.socket.model

import androidx.annotation.Keep

@Keep
enum class OutputActionsEnum(val value: String) {
    CREATE_MESSAGE("createMessage"),
    LIKE_MESSAGE("likeMessage"),
    UNLIKE_MESSAGE("unlikeMessage")
}
