/*
 * Stores the tapped community as the view model's selected community, so observers of that value
 * react to the choice.
 */
package app.signup.ui

import com.galleren.android.base.models.CommunityInfo
import com.galleren.android.signup.fragment.CommunitySignUpFragment

class CommunitySelectionHandler(private val fragment: CommunitySignUpFragment) : Function1<CommunityInfo, Unit> {
	override fun invoke(community: CommunityInfo) {
		fragment.communityViewModel.selectedCommunity.value = community
	}
}
