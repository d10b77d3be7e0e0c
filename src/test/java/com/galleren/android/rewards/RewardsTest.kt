package com.galleren.android.rewards

import android.view.View
import ads.WatchLikedYouAdBottomSheetFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.aws.AwsInteractor
import app.chat.ui2.WatchAdsSheetAction
import com.galleren.android.R
import com.galleren.android.profile_new.editprofile.EditProfileActivity
import com.galleren.android.testing.HomeStart
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Rewards on the home screen: a rewarded ad (AppLovin, the real SDK, which has no ad to give on this machine)
 * and a survey (the Pollfish stand-in, which never has one) each report that none is available.
 */
@RunWith(RobolectricTestRunner::class)
class RewardsTest {
    @get:Rule
    val running = RunningBackend()
    private val backend get() = running.server

    @Test
    fun theWatchAdSheetReportsThatNoRewardedAdIsAvailable() {
        val ben = HomeStart.member(backend, "Ben", "man", "01-02-1993")
        val me = SignedInUser.create(backend)
        HomeStart.interact(backend, ben, "like", me.cognitoUserId)
        val home = HomeStart.fromSplashToHome()!!
        home.binding!!.navigation.selectedItemId = R.id.likedYouFragment
        assertTrue("the like is listed", SignedInUser.idleUntil(20) {
            home.likedYouFragment?.likedYouViewModel?.likedUsersLiveData?.value.orEmpty().isNotEmpty() })
        val likedYou = home.likedYouFragment!!
        assertFalse("AppLovin has no rewarded ad loaded", home.rewardedAd.isReady)

        // the tap on a blurred like that offers an ad to watch
        WatchAdsSheetAction(likedYou)()
        assertTrue(SignedInUser.idleUntil(5) {
            likedYou.childFragmentManager.findFragmentByTag("WatchLikedYouAdBottomSheetFragment")?.view != null })
        val sheet = likedYou.childFragmentManager.findFragmentByTag("WatchLikedYouAdBottomSheetFragment") as WatchLikedYouAdBottomSheetFragment
        assertEquals("the sheet shows its waiting text", View.VISIBLE, sheet.binding!!.loading.visibility)
        assertFalse("the watch button stays off", sheet.binding!!.watchRewardedVideoButton.isEnabled)
    }

    @Test
    fun withNoSurveyAvailableTheReferButtonAsksTheBackendForTheReferral() {
        SignedInUser.create(backend)
        val home = HomeStart.fromSplashToHome()!!
        // Pollfish is initialised once the user is known; the stand-in reports that no survey is available
        assertTrue(SignedInUser.idleUntil(10) { home.homeViewModel.currentUser.value != null })
        SignedInUser.idleUntil(2) { false }
        assertFalse("no survey to offer", home.homeViewModel.isPollfishEligible)

        // the profile's refer-and-offer button: no survey, so the invite's referral is made on the backend
        home.handleSurveyAndInvite()
        assertTrue("the referral id arrives", SignedInUser.idleUntil(20) { home.homeViewModel.referralEvent.value != null })
        val onBackend = SignedInUser.http(backend.serviceUrl("users-api") + "referrals/current", "POST", "{}",
            "Bearer " + AwsInteractor.getAccessToken(), null)
        assertTrue(onBackend, onBackend.contains("\"" + home.homeViewModel.referralEvent.value + "\""))
    }

    @Test
    fun theRewardPopupShowsTheStarterBenefitsAndLeadsToTheProfileEditor() {
        SignedInUser.create(backend)
        val rewards = Robolectric.buildActivity(RewardsActivity::class.java).setup().get()
        val host = rewards.supportFragmentManager.findFragmentById(R.id.rewards_nav_host_fragment) as NavHostFragment
        assertTrue(SignedInUser.idleUntil(5) { host.childFragmentManager.fragments.any { it is GetRewardsFragment && it.view != null } })

        // the free starter experience's sheet, the popup's other destination, lists what the reward includes
        host.navController.navigate(R.id.freeStarterExperienceIntroFragment)
        assertTrue(SignedInUser.idleUntil(5) { host.childFragmentManager.fragments.any { it is FreeStarterExperienceBottomSheetFragment && it.view != null } })
        val sheet = host.childFragmentManager.fragments.filterIsInstance<FreeStarterExperienceBottomSheetFragment>().single()
        assertEquals(9, sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        sheet.requireView().findViewById<View>(R.id.actionButton).performClick()
        assertTrue(SignedInUser.idleUntil(5) { host.childFragmentManager.fragments.none { it is FreeStarterExperienceBottomSheetFragment } })

        // the popup's OK (complete your profile) opens the profile editor, as opened from the reward popup
        val popup = host.childFragmentManager.fragments.filterIsInstance<GetRewardsFragment>().single()
        popup.requireView().findViewById<View>(R.id.okButton).performClick()
        val next = shadowOf(rewards).nextStartedActivity
        assertEquals(EditProfileActivity::class.java.name, next.component!!.className)
        assertEquals("reward_popup", next.getStringExtra("edit_profile_source"))
        assertTrue(rewards.isFinishing)
    }
}
