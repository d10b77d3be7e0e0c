/*
 * Draws the ring in the top-left square of the view, whose side is the smaller of width and
 * height. Every setter changes its field or paint and calls invalidate, so onDraw repaints with
 * the new value. Progress is stored as given and clamped only while drawing. The two paints always
 * share one stroke width, which is kept equal to progressWidth.
 */
package com.galleren.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A ring that fills clockwise from the top with progress, a percentage from 0 to 100, over a
 * background ring of the same width.
 */
public class CircularProgressView extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every draw, so onDraw allocates nothing.
     */
    private final RectF arcBounds = new RectF();

    private float progress = 0f;
    private boolean rounded = false;
    /**
     * Starting stroke width in pixels. The constructor applies it to both paints.
     */
    private float progressWidth = 10f;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(Color.LTGRAY);
        progressPaint.setColor(Color.BLUE);
        backgroundPaint.setStrokeWidth(progressWidth);
        progressPaint.setStrokeWidth(progressWidth);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Values outside 0 to 100 are kept as given and clamped in onDraw. For example, 150 draws
        // a full ring and -5 draws none.
        this.progress = progress;
        invalidate();
    }

    public boolean getRounded() {
        return rounded;
    }

    public void setRounded(boolean rounded) {
        this.rounded = rounded;
        // Only the progress arc gets round caps. The background is a closed oval with no ends to
        // cap.
        progressPaint.setStrokeCap(rounded ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        invalidate();
    }

    public int getProgressColor() {
        return progressPaint.getColor();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public int getProgressBackgroundColor() {
        return backgroundPaint.getColor();
    }

    public void setProgressBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public float getProgressWidth() {
        return progressWidth;
    }

    public void setProgressWidth(float width) {
        this.progressWidth = width;
        backgroundPaint.setStrokeWidth(width);
        // Both strokes change together, so the arc always covers the background ring exactly.
        progressPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is inset by half the stroke so it is not clipped at the edges.
        float inset = progressWidth / 2f;
        // Using the smaller side keeps the ring circular. In a 200 by 120 view with width 10, the
        // inset is 5, so the bounds run from 5 to 115 on both axes.
        float size = Math.min(getWidth(), getHeight());
        arcBounds.set(inset, inset, size - inset, size - inset);
        canvas.drawOval(arcBounds, backgroundPaint);
        float clamped = Math.max(0f, Math.min(100f, progress));
        // The sweep is proportional to the clamped progress. Progress 25 gives 360 * 25 / 100 = 90
        // degrees, a quarter ring ending at the right.
        canvas.drawArc(arcBounds, -90f, 360f * clamped / 100f, false, progressPaint);
    }
}
