package app.signup.ui

import android.view.View
import com.galleren.android.base.models.CommunityInfo
import com.galleren.android.signup.fragment.CommunitySignUpFragment
import community.list.CommunityListAdapter

class CommunityListUpdater(private val fragment: CommunitySignUpFragment) : Function1<List<CommunityInfo>, Unit> {
	override fun invoke(p1: List<CommunityInfo>) {
		// binding!! throws once the view is gone. An empty list shows the empty state.
		fragment.binding!!.buttonsLayout.root.run {
			visibility = if (p1.isEmpty()) View.VISIBLE else View.GONE
		}
		(fragment.binding!!.list.adapter as CommunityListAdapter).submitItems(p1)
	}
}
