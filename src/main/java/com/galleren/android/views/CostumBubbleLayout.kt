/*
 * Sizes and places a bubble made of a text child and a tail child, whose ids come from XML
 * attributes. onAttachedToWindow finds both children. onMeasure picks a size that puts the tail
 * beside the text or on an extra row below it. onLayout pins the text top-left and the tail
 * bottom-right inside the padding, using the tail size cached by onMeasure. Without both children
 * the view acts as a plain RelativeLayout.
 */
package com.galleren.android.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.galleren.android.R

class CostumBubbleLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private val styledAttributes: TypedArray
    private var textView: TextView? = null
    private var tailView: View? = null
    private var textLayoutParams: LayoutParams? = null
    private var textTotalWidth: Int = 0
    private var textTotalHeight: Int = 0
    private var tailLayoutParams: LayoutParams? = null
    private var tailTotalWidth: Int = 0
    private var tailTotalHeight: Int = 0
    /**
     * -1 means unset; findViewById returns null for it, so that child stays null.
     */
    private var textViewId: Int = -1
    private var tailViewId: Int = -1


    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CostumBubbleLayout, 0, 0)
        styledAttributes = a
        // Indexes 0 and 1 are positions in the CostumBubbleLayout styleable array: the text id,
        // then the tail id.
        textViewId = a.getResourceId(0, -1)
        tailViewId = a.getResourceId(1, -1)
        a.recycle()
    }

    override fun onAttachedToWindow() {
        val a = styledAttributes

        super.onAttachedToWindow()

        try {
            // A missing text child makes the cast throw, which is caught and also skips the tail
            // lookup, leaving the layout unmodified.
            textView = findViewById<View>(textViewId) as TextView
            tailView = findViewById(tailViewId)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // The text goes at its current size in the padding corner, ignoring its margins; right -
        // left is this view's own width.
        textView?.let { textText ->
            tailView?.let { tailViewChild ->
                textText.layout(
                    paddingLeft,
                    paddingTop,
                    paddingLeft + textText.width,
                    paddingTop + textView!!.height
                )
                tailViewChild.layout(
                    right - left - tailTotalWidth - paddingRight,
                    bottom - top - paddingBottom - tailTotalHeight,
                    right - left - paddingRight,
                    bottom - top - paddingBottom
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This first pass measures the children, so their sizes, their margins and the text line
        // count are ready below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        var measureHeight = MeasureSpec.getSize(heightMeasureSpec)
        var width = 0
        var height = 0


        // An unspecified width gives size 0 and skips the custom sizing.
        if (textView != null && tailView != null && measuredWidth > 0) {

            val widthWithoutPadding = measuredWidth - paddingLeft - paddingRight
            var heightWithoutPadding = measureHeight - paddingTop - paddingBottom


            textLayoutParams = textView!!.layoutParams as LayoutParams
            textTotalWidth =
                textView!!.measuredWidth + textLayoutParams!!.leftMargin + textLayoutParams!!.rightMargin
            textTotalHeight =
                (textView!!.measuredHeight + textLayoutParams!!.topMargin + textLayoutParams!!.bottomMargin)

            tailLayoutParams = tailView!!.layoutParams as LayoutParams
            tailTotalWidth =
                tailView!!.measuredWidth + tailLayoutParams!!.leftMargin + tailLayoutParams!!.rightMargin
            tailTotalHeight =
                (tailView!!.measuredHeight + tailLayoutParams!!.topMargin + tailLayoutParams!!.bottomMargin)

            val textViewLineCount = textView!!.lineCount
            // lineCount is 0 until the text has a layout, so the layout is only read when a line
            // exists.
            val lastLineWidth = if (textViewLineCount > 0) textView!!.layout.getLineWidth(
                textViewLineCount - 1
            ) else 0f

            val extraPaddingWidth = paddingLeft + paddingRight
            val extraPaddingHeight = paddingTop + paddingBottom

            if ((textViewLineCount > 1) && ((tailTotalWidth + lastLineWidth) < textView!!.measuredWidth)) {
                //Some multiple lines text with free space to fit the tail
                width = extraPaddingWidth + textTotalWidth
                height = extraPaddingHeight + textTotalHeight
            } else if ((textViewLineCount > 1) && (lastLineWidth + tailTotalWidth >= widthWithoutPadding)
            ) {
                //Some multiple text with tail taking new line
                width = extraPaddingWidth + textTotalWidth
                height = extraPaddingHeight + textTotalHeight + tailTotalHeight
            } else if ((textViewLineCount == 0 || (textViewLineCount == 1 && (textTotalWidth + tailTotalWidth) < widthWithoutPadding))
            ) {
                //Small text with tail directly on the right side of text
                width = extraPaddingWidth + textTotalWidth + tailTotalWidth
                height = extraPaddingHeight + textTotalHeight
            } else {
                //Single line text that is big so needs tail on new line below the text as there is no room on
                //the same line beside text
                width = extraPaddingWidth + textView!!.measuredWidth
                // Also reached by multi-line text whose last line plus tail is at least the text
                // width yet below the inner width.
                height = extraPaddingHeight + textTotalHeight + tailTotalHeight
            }

            setMeasuredDimension(width, height)

            // Measuring again with EXACTLY specs makes the children lay out against the final
            // bubble size.
            var newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
            var newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec)
        }
    }
}
