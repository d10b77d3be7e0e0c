/*
 * Wraps zodiac signs as list items for the adapter; every SignItem reports the same sort key,
 * Int.MIN_VALUE.
 */
package com.galleren.android.profile_new.editprofile.zodiac_sign

import app.zodiac.ZodiacSignItem

sealed class ZodiacItem {
    abstract val sortKey: Int?

    data class SignItem(
        val zodiacSign: ZodiacSignItem
    ) : ZodiacItem() {
        override val sortKey: Int?
            get() = Int.MIN_VALUE
    }
}
