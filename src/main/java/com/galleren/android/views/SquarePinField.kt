package com.galleren.android.views

import android.content.Context
import android.util.AttributeSet

/**
 * The code field the verification screens show, one square per digit.
 */
class SquarePinField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PinField(context, attrs) {

    init {
        letterSpacing = 1f
    }
}
