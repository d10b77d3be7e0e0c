// Stand-in for CardStackView (com.yuyakaido.android:card-stack-view, served by no registry): the
// RecyclerView that holds the card stack. swipe() and rewind() go to its CardStackLayoutManager, a new
// data set (notifyDataSetChanged) shows the stack from its first card again, and a
// drag by hand moves the top card, which is swiped out when let go far enough (left, right or up, as
// the manager's directions allow) or put back.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * In this stub, drags run through its own touch handlers, which call the manager's drag and
 * release rather than RecyclerView scrolling. No layout manager is set here, so until the app sets
 * a CardStackLayoutManager, touches go to RecyclerView and swipe() and rewind() do nothing.
 */
public class CardStackView extends RecyclerView {
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setLayoutManager(LayoutManager manager) {
        if (manager instanceof CardStackLayoutManager) {
            super.setLayoutManager(manager);
        } else {
            throw new IllegalArgumentException("CardStackView must be set CardStackLayoutManager.");
        }
    }

    /** As the library does: a new data set puts the stack back at its first card; removals before the top card move it. */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            CardStackLayoutManager manager = manager();
            if (manager != null) {
                manager.setTopPosition(0);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            CardStackLayoutManager manager = manager();
            if (manager == null) {
                return;
            }
            int top = manager.getTopPosition();
            if (manager.getItemCount() == 0) {
                manager.setTopPosition(0);
            } else if (positionStart < top) {
                manager.setTopPosition(Math.min(positionStart, manager.getItemCount() - 1));
            }
        }
    };

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }

    private CardStackLayoutManager manager() {
        LayoutManager manager = getLayoutManager();
        return manager instanceof CardStackLayoutManager ? (CardStackLayoutManager) manager : null;
    }

    public void swipe() {
        CardStackLayoutManager manager = manager();
        if (manager != null) {
            manager.swipe();
        }
    }

    public void rewind() {
        CardStackLayoutManager manager = manager();
        if (manager != null) {
            manager.rewind();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        CardStackLayoutManager manager = manager();
        if (manager == null) {
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && manager.canDrag()
                        && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CardStackLayoutManager manager = manager();
        if (manager == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Returning false on a down touch, when the manager allows no drag, means Android
                // sends this view no further events of that gesture.
                dragging = manager.canDrag();
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    manager.drag(event.getX() - downX, event.getY() - downY);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    manager.release();
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }
}
