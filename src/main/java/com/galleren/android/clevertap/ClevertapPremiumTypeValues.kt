/*
 * Premium tiers held as strings; NULL carries a null value, while its name is still "NULL".
 */
package com.galleren.android.clevertap

import androidx.annotation.Keep

@Keep
enum class ClevertapPremiumTypeValues(val value: String?) {
    FREEMIUM("freemium"),
    PREMIUM("premium"),
    FREE_STARTER_EXPERIENCE("free_starter_experience"),
    NULL(null)
}
