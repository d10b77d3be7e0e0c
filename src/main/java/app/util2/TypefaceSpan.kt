/*
 * Swaps the text's typeface for both measuring and drawing, so widths match what is drawn. It also
 * simulates any style the old typeface had but the new one lacks.
 */
package app.util2

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan(val typeface: Typeface) : MetricAffectingSpan() {
    fun applyTypeface(paint: Paint) {
        val oldStyle: Int
        val old = paint.getTypeface()
        if (old == null) {
            oldStyle = 0
        } else {
            oldStyle = old.getStyle()
        }

        // Example: an old BOLD_ITALIC (3) with a new BOLD (1) gives 3 and not 1 = 2, so only
        // italic is faked, with a -0.25 skew.
        val fake = oldStyle and (this.typeface.getStyle().inv())
        if ((fake and Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true)
        }

        if ((fake and Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f)
        }

        paint.setTypeface(this.typeface)
    }

    override fun updateDrawState(drawState: TextPaint) {
        this.applyTypeface(drawState)
    }

    override fun updateMeasureState(paint: TextPaint) {
        this.applyTypeface(paint)
    }
}
