/*
 * Gives each badge status constant the lowercase string value it carries.
 */
package com.galleren.android.settings.fragments

import androidx.annotation.Keep

@Keep
enum class Badge2Status(val status: String) {
    PROCESSING("processing"),
    APPROVED("approved"),
    NOT_APPROVED("not_approved"),
    NULL("null")
}
