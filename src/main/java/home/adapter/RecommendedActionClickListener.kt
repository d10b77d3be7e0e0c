package home.adapter

import android.view.View

class RecommendedActionClickListener(private val owner: RecommendedUserAdapter, private val action: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        // Action 0 starts an InstaChat; any other value passes true to onAdVisibilityChanged.
        when (action) {
            0 -> owner.listener.onInstaChatClicked()
            else -> owner.listener.onAdVisibilityChanged(true)
        }
    }
}
