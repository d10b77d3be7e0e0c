/*
 * Packs tags into one row of 52 span units, recording each accepted tag and the whole number of
 * spans it takes.
 */
package com.galleren.android.base.models

import androidx.annotation.Keep
import kotlin.math.ceil

@Keep
class TagRow {
    var freeSpans = 52
    val tagList = mutableListOf<TagModel>()
    val spanList = mutableListOf<Int>()

    /**
     * Accepts only when spanRequired is strictly below freeSpans, then rounds up: 10.3 takes 11
     * spans, leaving 41 of 52.
     */
    fun addTag(spanRequired: Float, tag: TagModel): Boolean {
        if (spanRequired < freeSpans) {
            if (tagList.add(tag)) {
                val span = ceil(spanRequired).toInt()
                spanList.add(span)
                freeSpans -= span
                return true
            }
        }
        return false
    }
}
