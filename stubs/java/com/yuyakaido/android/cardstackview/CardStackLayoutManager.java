// Stand-in for CardStackView (com.yuyakaido.android:card-stack-view, served by no registry): the layout
// manager of the card stack. It shows the card at topPosition with the next ones behind it; a swipe
// (by swipe() or by hand, through CardStackView) throws the top card out, advances topPosition and
// reports the Direction to the CardStackListener; rewind() brings the last swiped card back.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Unlike the library's manager, this one does not override scrollToPosition or
 * smoothScrollToPosition. RecyclerView's scroll calls therefore leave the top card where it is.
 * Cards move only through swipe(), rewind(), drags and setTopPosition().
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    private final Context context;
    private CardStackListener listener;
    private final CardStackSetting setting = new CardStackSetting();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int topPosition = 0;
    private int appearedPosition = RecyclerView.NO_POSITION;
    private boolean animating = false;
    private boolean rewinding = false;

    public CardStackLayoutManager(Context context) {
        this(context, null);
    }

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (topPosition > count) {
            topPosition = count;
        }
        int last = Math.min(topPosition + Math.max(setting.visibleCount, 1), count) - 1;
        // The farthest card is added first, so the top card is drawn over the others.
        for (int position = last; position >= topPosition; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            layoutDecoratedWithMargins(view, getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            if (!animating) {
                // A recycled view may still sit where an earlier swipe threw it.
                view.animate().cancel();
                view.setTranslationX(0f);
                view.setTranslationY(0f);
                view.setRotation(0f);
            }
        }
        View top = getTopView();
        if (rewinding && top != null) {
            rewinding = false;
            RewindAnimationSetting rewind = setting.rewindAnimationSetting;
            top.setTranslationX(offscreenX(rewind.getDirection()));
            top.setTranslationY(offscreenY(rewind.getDirection()));
            animating = true;
            top.animate().translationX(0f).translationY(0f).setDuration(rewind.getDuration())
                    .setInterpolator(rewind.getInterpolator())
                    .withEndAction(() -> {
                        animating = false;
                        if (listener != null) {
                            listener.onCardRewound();
                        }
                        notifyAppeared();
                    }).start();
        } else if (!animating) {
            notifyAppeared();
        }
    }

    private void notifyAppeared() {
        View top = getTopView();
        if (top != null && appearedPosition != topPosition) {
            appearedPosition = topPosition;
            if (listener != null) {
                listener.onCardAppeared(top, topPosition);
            }
        }
    }

    /** The view of the card at topPosition, or null when the stack is empty. */
    public View getTopView() {
        return findViewByPosition(topPosition);
    }

    private float offscreenX(Direction direction) {
        if (direction == Direction.Left) return -getWidth() * 1.5f;
        if (direction == Direction.Right) return getWidth() * 1.5f;
        return 0f;
    }

    private float offscreenY(Direction direction) {
        if (direction == Direction.Top) return -getHeight() * 1.5f;
        if (direction == Direction.Bottom) return getHeight() * 1.5f;
        return 0f;
    }

    /** Throws the top card out as swipeAnimationSetting says (CardStackView.swipe()). */
    void swipe() {
        if (!setting.swipeableMethod.canSwipeAutomatically()) {
            return;
        }
        SwipeAnimationSetting swipe = setting.swipeAnimationSetting;
        swipeTopCard(swipe.getDirection(), swipe.getDuration(), swipe);
    }

    private void swipeTopCard(Direction direction, int duration, SwipeAnimationSetting swipe) {
        View top = getTopView();
        if (top == null || animating) {
            return;
        }
        animating = true;
        final int position = topPosition;
        if (listener != null) {
            listener.onCardDisappeared(top, position);
        }
        top.animate().translationX(offscreenX(direction)).translationY(offscreenY(direction))
                .setDuration(duration).setInterpolator(swipe != null ? swipe.getInterpolator() : null)
                .withEndAction(() -> {
                    animating = false;
                    topPosition = position + 1;
                    requestLayout();
                    handler.post(() -> {
                        if (listener != null) {
                            listener.onCardSwiped(direction);
                        }
                        notifyAppeared();
                    });
                }).start();
    }

    /** Brings the last swiped card back on top (CardStackView.rewind()). */
    void rewind() {
        if (topPosition == 0 || animating) {
            return;
        }
        topPosition--;
        appearedPosition = RecyclerView.NO_POSITION;
        rewinding = true;
        requestLayout();
    }

    /** A drag by hand, in pixels from where it started (CardStackView's touch handling). */
    void drag(float dx, float dy) {
        View top = getTopView();
        if (top == null || animating) {
            return;
        }
        top.setTranslationX(setting.canScrollHorizontal ? dx : 0f);
        top.setTranslationY(setting.canScrollVertical ? dy : 0f);
        top.setRotation(getWidth() == 0 ? 0f : setting.maxDegree * top.getTranslationX() / getWidth());
        if (listener != null) {
            listener.onCardDragging(dragDirection(top), dragRatio(top));
        }
    }

    /** The hand lets go: past the threshold in an allowed direction the card is swiped, else it goes back. */
    void release() {
        View top = getTopView();
        if (top == null || animating) {
            return;
        }
        Direction direction = dragDirection(top);
        if (dragRatio(top) >= setting.swipeThreshold && setting.directions.contains(direction)) {
            swipeTopCard(direction, Duration.Normal.duration, null);
        } else {
            top.animate().translationX(0f).translationY(0f).rotation(0f).setDuration(Duration.Fast.duration)
                    .withEndAction(() -> {
                        if (listener != null) {
                            listener.onCardCanceled();
                        }
                    }).start();
        }
    }

    boolean canDrag() {
        return setting.swipeableMethod.canSwipeManually() && getTopView() != null && !animating;
    }

    private Direction dragDirection(View top) {
        float x = top.getTranslationX();
        float y = top.getTranslationY();
        if (Math.abs(x) >= Math.abs(y)) {
            return x < 0 ? Direction.Left : Direction.Right;
        }
        return y < 0 ? Direction.Top : Direction.Bottom;
    }

    private float dragRatio(View top) {
        float rx = getWidth() == 0 ? 0f : Math.abs(top.getTranslationX()) / getWidth();
        float ry = getHeight() == 0 ? 0f : Math.abs(top.getTranslationY()) / getHeight();
        return Math.min(Math.max(rx, ry), 1f);
    }

    public int getTopPosition() {
        return topPosition;
    }

    public void setTopPosition(int topPosition) {
        this.topPosition = topPosition;
        requestLayout();
    }

    public CardStackSetting getCardStackSetting() {
        return setting;
    }

    /**
     * This gives null when no listener was set. The library hands back its no-op default listener
     * instead.
     */
    public CardStackListener getCardStackListener() {
        return listener;
    }

    public void setCardStackListener(CardStackListener listener) {
        this.listener = listener;
    }

    /**
     * The value is stored but never read by onLayoutChildren, so the cards behind the top one
     * always lie straight behind it. The library offsets and scales them towards this side.
     */
    public void setStackFrom(StackFrom stackFrom) {
        setting.stackFrom = stackFrom;
    }

    public void setMaxDegree(float maxDegree) {
        setting.maxDegree = maxDegree;
    }

    public void setDirections(List<Direction> directions) {
        setting.directions = directions;
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        setting.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        setting.canScrollVertical = canScrollVertical;
    }

    public void setSwipeableMethod(SwipeableMethod swipeableMethod) {
        setting.swipeableMethod = swipeableMethod;
    }

    public void setSwipeAnimationSetting(SwipeAnimationSetting swipeAnimationSetting) {
        setting.swipeAnimationSetting = swipeAnimationSetting;
    }

    public void setRewindAnimationSetting(RewindAnimationSetting rewindAnimationSetting) {
        setting.rewindAnimationSetting = rewindAnimationSetting;
    }
}
