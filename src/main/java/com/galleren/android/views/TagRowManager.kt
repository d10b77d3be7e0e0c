package com.galleren.android.views

import com.galleren.android.base.models.TagModel

/**
 * Packs measured tags into rows of the 52-span tag grid (MultipleSpanGridLayoutManager). Each tag
 * takes the spans its width needs; a tag goes into the first row that still has room for it, and
 * each row's spare spans are shared out among its tags so that every row fills the grid.
 */
class TagRowManager {
    private val rows = ArrayList<Row>()

    private class Row {
        val tags = ArrayList<TagModel>()
        val spans = ArrayList<Int>()
        var used = 0
    }

    fun add(width: Float, tag: TagModel) {
        val spans = Math.ceil(width.toDouble()).toInt().coerceIn(1, SPAN_COUNT)
        val row = rows.firstOrNull { it.used + spans <= SPAN_COUNT } ?: Row().also { rows.add(it) }
        row.tags.add(tag)
        row.spans.add(spans)
        row.used += spans
    }

    val sortedTags: List<TagModel>
        get() = rows.flatMap { it.tags }

    val sortedSpans: List<Int>
        get() = rows.flatMap { row ->
            val spare = SPAN_COUNT - row.used
            val count = row.spans.size
            row.spans.mapIndexed { index, spans -> spans + spare / count + if (index < spare % count) 1 else 0 }
        }

    companion object {
        const val SPAN_COUNT = 52
    }
}
