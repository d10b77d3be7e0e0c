/*
 * Opens the Liked You watch-ad bottom sheet with three values: the reward video amount, the number
 * of ads already watched and whether the home activity's rewarded ad is ready. It then logs a
 * watch-ads event to both analytics channels, and a no-ads event as well when no ad is ready.
 */
package app.chat.ui2

import android.os.Bundle
import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.logEnumEvent
import ads.WatchLikedYouAdBottomSheetFragment
import com.galleren.android.chat.fragments.LikedYouFragment
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.home.HomeActivity

/**
 * Opens the watch-ad bottom sheet for Liked You.
 */
class WatchAdsSheetAction(private val fragment: LikedYouFragment) : () -> Unit {

    override fun invoke() {
        // A missing user or settings becomes 0 in the bundle below.
        val rewardedAds: Int? =
            fragment.homeViewModel.currentUser.value?.settings?.rewardVideosAmount
        val watchedCount: Int =
            fragment.homeViewModel.currentUser.value?.userAuxiliaryData?.likedYouRewardedAdsWatchCount
                ?: 0
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // HomeActivity.
        val isAdLoaded = (fragment.requireActivity() as HomeActivity).rewardedAd.isReady

        val bottomSheet = WatchLikedYouAdBottomSheetFragment()
        val bundle = Bundle().apply {
            putInt("rewarded_ads", rewardedAds ?: 0)
            putInt("current_watched_ad", watchedCount)
            putBoolean("is_ad_loaded", isAdLoaded)
        }

        bottomSheet.arguments = bundle
        // The sheet opens even when no ad is loaded; is_ad_loaded carries that state to it.
        bottomSheet.show(
            fragment.childFragmentManager,
            "WatchLikedYouAdBottomSheetFragment"
        )

        ClevertapEvents.pushEventWithCommunity(ClevertapEventEnum.WATCH_ADS)
        logEnumEvent(AnalyticsEvent.WATCH_ADS)

        // Logged after the watch-ads event, so a failed attempt records both events.
        if (!isAdLoaded) {
            ClevertapEvents.pushEventWithCommunity(ClevertapEventEnum.NO_ADS_AVAILABLE)
            logEnumEvent(AnalyticsEvent.NO_ADS_AVAILABLE)
        }
    }
}
