/*
 * Sends action 0 to the owner's listener as a dislike; every other code, negatives included,
 * counts as a like.
 */
package home.adapter

import android.view.View

class RecommendedSkipClickListener(private val owner: RecommendedUserAdapter, private val action: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> owner.listener.onDislikeClicked()
            else -> owner.listener.onLikeClicked()
        }
    }
}
