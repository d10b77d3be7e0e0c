package home.adapter

import android.view.View

class RecommendedActionClickListener(private val owner: RecommendedUserAdapter, private val action: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        // Action 0 refreshes; any other value opens activities with true.
        when (action) {
            0 -> owner.listener.onRefreshClick()
            else -> owner.listener.onActivitiesClick(true)
        }
    }
}
