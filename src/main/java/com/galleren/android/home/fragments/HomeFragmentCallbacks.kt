package com.galleren.android.home.fragments

import analytics.EventScreen
import app.premium.billing.launchPremium
import com.galleren.android.home.models.InteractionType
import com.galleren.android.recommender.domain.model.FeaturedProfileModel
import app.featured.FeaturedProfileAdapter
import mappers.toRecommendedUserModel
import app.premium.PremiumTrigger

/**
 * Callback that bridges the FeaturedProfileAdapter back into HomeFragment's
 * featured-section behaviors.
 *
 * Methods:
 *  - onUnhideClick(): if the current user has the profile flag, turns invisible
 *    mode off and observes the result; otherwise clears the SuperLike event.
 *  - onActionClick(): launches the premium screen.
 *  - onProfileClick(model): stashes the tapped featured profile into
 *    featuredProfileClicked so the overlay opens.
 *  - onInteraction(model, type): converts FeaturedProfileModel to RecommendedUserModel
 *    via toRecommendedUserModel and forwards to HomeFragment.handleInteraction.
 */
class HomeFragmentCallbacks(private val fragment: HomeFragment) : FeaturedProfileAdapter.FeaturedProfileListener {

    override fun onProfileClick(model: FeaturedProfileModel) {
        // Observers of featuredProfileClicked open the profile overlay.
        fragment.homeViewModel.featuredProfileClicked.setValue(model)
    }

    override fun onInteraction(model: FeaturedProfileModel, interactionType: InteractionType) {
        val recommendedUser = model.toRecommendedUserModel()
        fragment.handleInteraction(interactionType, recommendedUser)
    }

    override fun onUnhideClick() {
        // Does nothing while no current user has been loaded.
        val user = fragment.homeViewModel.currentUser.value ?: return
        if (user.hasProfileFlag()) {
            // The observation is bound to viewLifecycleOwner, so results stop arriving once the
            // view is destroyed.
            val observer = fragment.homeViewModel.disableInvisibleMode()
            val owner = fragment.viewLifecycleOwner
            val functionObserver = FunctionObserver(FeaturedRevealObserver(user, fragment))
            observer.observe(owner, functionObserver)
        } else {
            // Without the profile flag there is nothing to reveal, so only the SuperLike event is
            // cleared.
            fragment.homeViewModel.clearSuperLikeEvent()
        }
    }

    override fun onActionClick(model: FeaturedProfileModel) {
        val activity = fragment.requireActivity()
        // Opens the premium screen tagged with the featured-reveal screen and its matching trigger
        // id.
        activity.launchPremium(
            eventSource = EventScreen.CLICK_TO_REVEAL_FEATURED_PROFILE,
            placementId = PremiumTrigger.CLICK_TO_REVEAL_FEATURED_PROFILE.id,
        )
    }
}
