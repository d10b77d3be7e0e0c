/*
 * Limits input to numbers, and to numberOfFields characters through a single
 * InputFilter.LengthFilter that is replaced whenever the count is set. A TextWatcher added in init
 * reports each edit to the one registered listener. When the text's length equals numberOfFields,
 * it then reports the code as complete.
 */
package com.galleren.android.views

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A field for a numeric code of numberOfFields digits. Its listener hears every change and, once
 * the code is whole, the complete code.
 */
open class PinField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    interface OnTextCompleteListener {
        fun onTextComplete(enteredText: String)

        /**
         * The empty default lets a listener implement only onTextComplete. When present, it runs
         * on each edit, before any completion call.
         */
        fun onTextChanged(enteredText: String) {}
    }

    var numberOfFields = 6
        set(value) {
            field = value
            // Assigns a new one-element filter array, which drops any filters set earlier.
            filters = arrayOf(InputFilter.LengthFilter(value))
        }

    private var onTextCompleteListener: OnTextCompleteListener? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(numberOfFields))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val enteredText = s?.toString() ?: ""
                onTextCompleteListener?.onTextChanged(enteredText)
                // Completion fires again on any later edit that leaves the length at
                // numberOfFields, for example selecting one digit of a full code and typing
                // another.
                if (enteredText.length == numberOfFields) {
                    onTextCompleteListener?.onTextComplete(enteredText)
                }
            }
        })
    }

    fun setOnTextCompleteListener(listener: OnTextCompleteListener?) {
        // Only one listener is held: a new one replaces the old, and null stops all callbacks.
        onTextCompleteListener = listener
    }
}
