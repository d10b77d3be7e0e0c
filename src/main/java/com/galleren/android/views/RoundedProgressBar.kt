/*
 * Draws a circular progress ring with a "progress/max" label centred inside it. Colours, stroke
 * width, text size, padding and font are read once from XML attributes into three paints. onDraw
 * works out the ring's radius from the current size, and onMeasure sizes the view around the
 * label. setProgress and setMax store the value and redraw, and both values survive state saving
 * through SavedState.
 */
package com.galleren.android.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.galleren.android.R

class RoundedProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    /**
     * Reused on every draw so onDraw does not allocate a new rectangle.
     */
    private val arcBounds = RectF()
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var strokeWidth: Float = 10f
    private var progress: Float = 0f
    private var max: Float = 5f

    private var textSize: Float = 14f
    /**
     * Both numbers are rounded to whole numbers for the label, so a progress of 2.6 with max 5
     * reads 3/5.
     */
    private val format = "%.0f/%.0f"

    private val textPadding: Float

    init {

        // Without this the framework skips onSaveInstanceState; as with any view, it also needs an
        // id for its state to be saved.
        isSaveEnabled = true

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedProgressBar)

         strokeWidth = typedArray.getDimension(R.styleable.RoundedProgressBar_strokeWidth, 10f)
        val progressColor = typedArray.getColor(R.styleable.RoundedProgressBar_progressColor, Color.BLUE)
        val backgroundColor = typedArray.getColor(R.styleable.RoundedProgressBar_backgroundColor, Color.GRAY)
        val textColor = typedArray.getColor(R.styleable.RoundedProgressBar_textColor, Color.BLACK)
         textSize = typedArray.getDimension(R.styleable.RoundedProgressBar_textSize, 24f)
        textPadding = typedArray.getDimension(R.styleable.RoundedProgressBar_textPadding, 0f)

        backgroundPaint.color = backgroundColor
        backgroundPaint.style = Paint.Style.STROKE

        backgroundPaint.strokeWidth = strokeWidth

        progressPaint.color = progressColor
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = strokeWidth

        textPaint.color = textColor
        textPaint.textSize = textSize

        // -1 marks an absent font attribute, in which case the paint keeps its default typeface.
        val fontId = typedArray.getResourceId(R.styleable.RoundedProgressBar_android_fontFamily,
            -1
        )
        if (fontId != -1) {
            val typeface: Typeface? = ResourcesCompat.getFont(context, fontId)
            if (typeface != null) {

                val textStyle = Typeface.NORMAL
                textPaint.typeface = Typeface.create(typeface,textStyle)
            }
        }

        // Recycled only after every attribute, including the font, has been read.
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerX = width / 2f
        val centerY = height / 2f

        // Subtracting half the stroke keeps the stroke inside the view: a 100 by 80 view with
        // stroke 10 has its centre at (50, 40) and a radius of 35.
        val radius = (Math.min(centerX, centerY) - strokeWidth / 2f)

        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)

        canvas.drawCircle(centerX, centerY, radius, backgroundPaint)

        // The arc starts at -90 degrees, the top, and sweeps clockwise; progress 2 of max 5 sweeps
        // 144 degrees.
        val sweepAngle = 360 * (progress / max)
        canvas.drawArc(arcBounds, -90f, sweepAngle, false, progressPaint)


        // Display progress and max in the center text
        val text = String.format(format, progress, max)
        val textWidth = textPaint.measureText(text)
        // The label is centred horizontally by its measured width, and adding a quarter of the
        // text size to centerY lowers the baseline so the text sits near the vertical centre.
        canvas.drawText(text, centerX - textWidth / 2, centerY + textSize / 4, textPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val text = String.format(format, progress, max)
        val textWidth = textPaint.measureText(text)
        val padding = textPadding


        // Tính kích thước mới = kích thước text + padding (text padding) + padding view (view padding) + stroke width.
        val desiredWidth = (textWidth + padding + paddingLeft + paddingRight
                + (2 * strokeWidth)).toInt()

        // Height is also built from the text width, so without constraints the view comes out
        // square: text width 30, no padding and stroke 10 give 50 by 50.
        val desiredHeight = (textWidth + padding + paddingTop + paddingBottom
                + (2 * strokeWidth)).toInt()

        val widthSize: Int
        val heightSize: Int

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSizeSpec = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSizeSpec = MeasureSpec.getSize(heightMeasureSpec)

        // EXACTLY takes the parent's size, AT_MOST caps the desired size at the parent's limit,
        // and UNSPECIFIED uses the desired size as it is.
        widthSize = when (widthMode) {
            MeasureSpec.EXACTLY -> widthSizeSpec
            MeasureSpec.AT_MOST -> desiredWidth.coerceAtMost(widthSizeSpec)
            else -> desiredWidth
        }

        heightSize = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSizeSpec
            MeasureSpec.AT_MOST -> desiredHeight.coerceAtMost(heightSizeSpec)
            else -> desiredHeight
        }

        setMeasuredDimension(widthSize, heightSize)

    }



    override fun onRestoreInstanceState(state: Parcelable?) {
        // Any state not produced by onSaveInstanceState goes to View unchanged.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        progress = state.progress
        max = state.max
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val ss = SavedState(superState)
        ss.progress = progress
        ss.max = max
        return ss
    }

    /**
     * Only invalidates, so the ring and label redraw without a new layout pass.
     */
    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate() // Redraw the view
    }

    fun setMax(max: Float) {
        this.max = max
        invalidate() // Redraw the view
    }
}
