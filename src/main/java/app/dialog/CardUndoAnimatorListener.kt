/*
 * Runs when the undo card's slide animation ends. It removes the temporary card layout from the
 * footer and puts the user back at the head of the recommended list. Without isUndo the user goes
 * in hidden, an UNDO interaction is reported and the card is swiped again in its saved direction.
 * With isUndo it goes in visible and the stored undo pair is cleared. Either way the touch flag is
 * reset and the empty view hidden.
 */
package app.dialog

import android.animation.Animator
import android.view.View
import android.widget.FrameLayout
import app.data.models.LimitPlace
import app.data.models.LimitReachedModel
import com.galleren.android.home.fragments.HomeFragment
import com.galleren.android.home.models.InteractionType
import com.galleren.android.home.models.RecommendedUserModel
import com.yuyakaido.android.cardstackview.Direction

/**
 * Undo card
 */
class CardUndoAnimatorListener constructor(
    private val cardLayout: FrameLayout,
    private val homeFragment: HomeFragment,
    private val swipeDirection: Direction,
    private val cardPair: Pair<Direction, RecommendedUserModel>,
    private val isUndo: Boolean,
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animator: Animator) {
        val currentBinding = homeFragment.binding!!
        currentBinding.footer.removeView(cardLayout)

        if (!isUndo) {
            // toMutableList works on a copy, so the change reaches the view model only through
            // updateRecommendedUsers. A null list value skips the whole block.
            homeFragment.homeViewModel.recommendedUsers.value?.toMutableList()?.apply {
                val pair = cardPair
                pair.second.isHidden = true

                add(0, pair.second)
                homeFragment.homeViewModel.updateRecommendedUsers(this)
            }

            homeFragment.homeViewModel.onInteractionChanged(
                LimitReachedModel(
                    InteractionType.UNDO,
                    LimitPlace.CARDS,
                ),
            )

            // Only Right and Left replay a swipe; any other direction adds no card action.
            if (swipeDirection === Direction.Right) homeFragment.swipeRight() else if (swipeDirection === Direction.Left) homeFragment.performDislike()
        } else {
            homeFragment.homeViewModel.recommendedUsers.value?.toMutableList()?.apply {
                val pair = cardPair
                pair.second.isHidden = false
                add(0, pair.second)
                homeFragment.homeViewModel.updateRecommendedUsers(this)
                homeFragment.homeViewModel.cardMatchUndoModel = null
            }
        }

        homeFragment.cardTouched = false
        val currentBinding2 = homeFragment.binding!!
        currentBinding2.emptyView.visibility = View.GONE
    }

    override fun onAnimationCancel(animator: Animator) {
        // NO-OP
    }

    override fun onAnimationRepeat(animator: Animator) {
        // NO-OP
    }

    override fun onAnimationStart(animator: Animator) {
        // NO-OP
    }
}
