/*
 * Turns an action code into a call on the owner's listener: 0 dislikes, 1 likes, and any other
 * value closes.
 */
package home.adapter

import android.view.View

class RecommendedNavClickListener(private val owner: RecommendedUserAdapter, private val action: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> owner.listener.onDislikeClicked()
            1 -> owner.listener.onLikeClicked()
            else -> owner.listener.onCloseClick()
        }
    }
}
