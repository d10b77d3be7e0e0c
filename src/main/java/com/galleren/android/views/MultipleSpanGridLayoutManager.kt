/*
 * Grid layout with a fixed total of 52 spans, whose per-item span sizes come from a lookup built
 * from spanList.
 */
package com.galleren.android.views

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import app.dialogs.SpanSizeLookupByList

class MultipleSpanGridLayoutManager(context: Context, spanList: List<Int>) :
    GridLayoutManager(context, 52) {

    init {
        spanSizeLookup = SpanSizeLookupByList(spanList)
    }
}
