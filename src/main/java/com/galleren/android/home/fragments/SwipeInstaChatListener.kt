package com.galleren.android.home.fragments

import android.view.animation.LinearInterpolator
import com.galleren.android.home.models.InteractionType
import com.galleren.android.home.models.RecommendedUserModel
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.Duration
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting

/**
 * Handles the result from [InstaChatDialogFragment.InstaChatListener.onMessageSubmitted].
 *
 * Behavior:
 * 1. Unless [skipAnimation] is set, swipe the top card upwards with a slow
 *    linear animation.
 * 2. Dismiss the dialog regardless.
 * 3. For cards without a guide type: record whether the card was swiped and
 *    send the message as an INSTA_CHAT interaction.
 */
class SwipeInstaChatListener(
    private val skipAnimation: Boolean,
    private val fragment: HomeFragment,
    private val model: RecommendedUserModel,
) : InstaChatDialogFragment.InstaChatListener {
    override fun onMessageSubmitted(dialog: InstaChatDialogFragment, message: String) {
        if (!skipAnimation) {
            // skipNextSwipeAction is set before the programmatic swipe and is never reset in this
            // listener.
            fragment.homeViewModel.skipNextSwipeAction = true
            val topAnim = SwipeAnimationSetting.Builder().setDirection(Direction.Top).setDuration(Duration.Slow.duration).setInterpolator(LinearInterpolator()).build()
            // binding!! throws if the fragment's view has already been destroyed.
            val manager = fragment.binding!!.cardStackView.layoutManager as CardStackLayoutManager
            // The top, slow, linear setting is installed before swipe(), so the swipe it triggers uses
            // this animation.
            manager.cardStackSetting.swipeAnimationSetting = topAnim
            fragment.binding!!.cardStackView.swipe()
        }

        dialog.dismissAllowingStateLoss()
        if (model.guideType == null) {
            // True only when the animated path ran; with skipAnimation it records false.
            fragment.hasPendingLikeSwipe = !skipAnimation
            fragment.homeViewModel.swipeCard(
                user = model,
                type = InteractionType.INSTA_CHAT,
                comment = message,
            )
        }
    }
}
