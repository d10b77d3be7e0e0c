/*
 * Reads one static from HomeFragment on each touch and reports the event as handled.
 */
package app.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.galleren.android.home.fragments.HomeFragment;

/**
 * Swallows every touch event.
 */
public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int defaultFlag = HomeFragment.DEFAULT_FLAG;
        // Returning true marks the event as consumed, so the view's own onTouchEvent is skipped,
        // along with its click and long-click handling.
        return true;
    }
}
