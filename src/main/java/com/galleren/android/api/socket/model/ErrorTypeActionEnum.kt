/*
 * Error type constants, each bound to the wire string it is parsed from.
 */
package com.galleren.android.api.socket.model

import androidx.annotation.Keep

@Keep
enum class ErrorTypeActionEnum(val value: String) {
    USER_NOT_PART_OF_CONVERSATIONS("user_not_part_of_conversations"),
    VALIDATE_ERROR("validate_error"),
    DEFAULT("default");

    companion object {
        /**
         * Maps each wire string to its constant and is built once; an unlisted string gives null
         * from map[key].
         */
        @JvmField
        val map = ErrorTypeActionEnum.values().associateBy(ErrorTypeActionEnum::value)
    }
}
