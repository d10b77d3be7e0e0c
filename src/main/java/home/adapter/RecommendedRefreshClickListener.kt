package home.adapter

import android.view.View

class RecommendedRefreshClickListener(private val owner: RecommendedUserAdapter, private val action: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        // Action 0 starts an InstaChat; any other value skips.
        when (action) {
            0 -> owner.listener.onInstaChatClicked()
            else -> owner.listener.onDislikeClicked()
        }
    }
}
