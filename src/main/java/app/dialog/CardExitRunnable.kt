/*
 * Starts the exit animation of a swiped card. It marks the HomeFragment as animating, shows the
 * empty view on top, and slides the container off screen by one screen width over 300 ms after a
 * 200 ms delay. The direction, last card and superlike flag are handed on to
 * CardUndoAnimatorListener.
 */
package app.dialog

import android.animation.ObjectAnimator
import android.view.View
import android.widget.FrameLayout
import com.galleren.android.home.fragments.HomeFragment
import com.galleren.android.home.models.RecommendedUserModel
import com.yuyakaido.android.cardstackview.Direction

class CardExitRunnable(
    val container: FrameLayout,
    val homeFragment: HomeFragment,
    val direction: Direction,
    val lastCard: Pair<Direction, RecommendedUserModel>,
    val isSuperlike: Boolean,
) : Runnable {
    override fun run() {
        // A right swipe slides the card out to the left, any other direction to the right
        val bounds = Direction.Right.let { if (direction == it) -1 else 1 } * homeFragment.screenWidth
        homeFragment.isCardAnimating = true
        homeFragment.binding!!.emptyView.visibility = View.VISIBLE
        homeFragment.binding!!.emptyView.bringToFront()

        val animator: ObjectAnimator =
            ObjectAnimator.ofFloat(container, "translationX", bounds.toFloat())
        animator.duration = 300
        animator.startDelay = 200
        animator.start()
        // The listener is attached right after start(); the 200 ms start delay means it is in
        // place before the animation begins.
        animator.addListener(
            CardUndoAnimatorListener(
                container,
                homeFragment,
                direction,
                lastCard,
                isSuperlike,
            ),
        )
    }
}
