/*
 * Twelve counter kinds, each carrying a lowercase snake_case string value that differs from the
 * constant's name only in letter case.
 */
package com.galleren.android.counters.data.models

import androidx.annotation.Keep

@Keep
enum class CounterNameEnum(val value: String) {
    BOOST("boost"),
    BIRTHDATE_CHANGE("birthdate_change"),
    COMMUNITY_CHANGE("community_change"),
    FLY("fly"),
    GENDER_CHANGE("gender_change"),
    INSTACHAT("instachat"),
    INTERACTION("interaction"),
    NAME_CHANGE("name_change"),
    REPORT("report"),
    SUPER_LIKE("super_like"),
    UN_BLUR("un_blur"),
    UNDO("undo")
}
