// Stand-in for MaterialRangeBar (com.appyvet:materialrangebar, served by no registry): a bar with two
// thumbs over the ticks tickStart..tickEnd (step tickInterval, read from the mrb_tickStart, mrb_tickEnd
// and mrb_tickInterval attributes, library defaults 0, 5 and 1). Dragging a thumb, or
// setRangePinsByValue, moves the pins and reports the left and right values to the listener. The
// listener keeps the R8 names the app uses: d_2 with a (onRangeChangeListener, the two pin values),
// b (onTouchStarted) and c (onTouchEnded).
package com.appyvet.materialrangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {
    public interface d_2 {
        void a(String leftPinValue, String rightPinValue);

        void b();

        void c();
    }

    private final float tickStart;
    private final float tickEnd;
    private final float tickInterval;
    private final int tickCount;
    private int leftIndex;
    private int rightIndex;
    private boolean draggingLeft;
    private d_2 listener;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tickStart = floatAttr(attrs, "mrb_tickStart", 0f);
        tickEnd = floatAttr(attrs, "mrb_tickEnd", 5f);
        tickInterval = floatAttr(attrs, "mrb_tickInterval", 1f);
        tickCount = (int) ((tickEnd - tickStart) / tickInterval) + 1;
        leftIndex = 0;
        rightIndex = tickCount - 1;
        // Colors and stroke are fixed here and no color attribute is read, whereas the library
        // takes its bar, connecting-line, pin and selector colors from mrb_ attributes in the
        // layout.
        barPaint.setColor(Color.LTGRAY);
        barPaint.setStrokeWidth(4f * getResources().getDisplayMetrics().density);
        thumbPaint.setColor(Color.DKGRAY);
    }

    /** The layout's value of the attribute with this name (any namespace), or the default. */
    private static float floatAttr(AttributeSet attrs, String name, float defaultValue) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (name.equals(attrs.getAttributeName(i))) {
                    return attrs.getAttributeFloatValue(i, defaultValue);
                }
            }
        }
        return defaultValue;
    }

    public void setOnRangeBarChangeListener(d_2 listener) {
        this.listener = listener;
    }

    /** Moves both pins to these values; like the library, a value off the ticks' range throws. */
    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        if (leftPinValue > rightPinValue || leftPinValue < tickStart || rightPinValue > tickEnd) {
            throw new IllegalArgumentException("Pin value left or right out of bounds. Check that it is greater than the minimum ("
                    + tickStart + ") and less than the maximum value (" + tickEnd + ")");
        }
        leftIndex = Math.round((leftPinValue - tickStart) / tickInterval);
        rightIndex = Math.round((rightPinValue - tickStart) / tickInterval);
        invalidate();
        notifyChange();
    }

    private String pinValue(int index) {
        float value = index == tickCount - 1 ? tickEnd : tickStart + index * tickInterval;
        return value == Math.ceil(value) ? String.valueOf((int) value) : String.valueOf(value);
    }

    public String getLeftPinValue() {
        return pinValue(leftIndex);
    }

    public String getRightPinValue() {
        return pinValue(rightIndex);
    }

    private void notifyChange() {
        if (listener != null) {
            listener.a(getLeftPinValue(), getRightPinValue());
        }
    }

    private float radius() {
        return 10f * getResources().getDisplayMetrics().density;
    }

    private float xOf(int index) {
        float left = getPaddingLeft() + radius();
        float width = getWidth() - getPaddingRight() - radius() - left;
        return tickCount <= 1 ? left : left + width * index / (tickCount - 1);
    }

    private int indexAt(float x) {
        float left = getPaddingLeft() + radius();
        float width = getWidth() - getPaddingRight() - radius() - left;
        if (width <= 0 || tickCount <= 1) {
            return 0;
        }
        int index = Math.round((x - left) / width * (tickCount - 1));
        return Math.max(0, Math.min(tickCount - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (radius() * 4) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * Draws only the grey bar and two plain circles, whereas the library also draws the tick
     * marks, a connecting line between the thumbs and pins that show their values.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(xOf(0), y, xOf(tickCount - 1), y, barPaint);
        canvas.drawCircle(xOf(leftIndex), y, radius(), thumbPaint);
        canvas.drawCircle(xOf(rightIndex), y, radius(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int index = indexAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(event.getX() - xOf(leftIndex)) <= Math.abs(event.getX() - xOf(rightIndex));
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.b();
                }
                moveThumb(index);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(index);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveThumb(index);
                if (listener != null) {
                    listener.c();
                }
                return true;
            default:
                return false;
        }
    }

    private void moveThumb(int index) {
        int left = draggingLeft ? Math.min(index, rightIndex) : leftIndex;
        int right = draggingLeft ? rightIndex : Math.max(index, leftIndex);
        if (left != leftIndex || right != rightIndex) {
            leftIndex = left;
            rightIndex = right;
            invalidate();
            notifyChange();
        }
    }
}
