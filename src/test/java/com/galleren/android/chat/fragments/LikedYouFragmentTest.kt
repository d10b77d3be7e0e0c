/*
 * Robolectric tests of the liked-you tab, run against a backend that the RunningBackend rule
 * starts for each test. Each test first seeds members, likes, unblurs or a disabled flag on that
 * backend, then drives the app from the splash screen to home and switches the bottom navigation
 * to the liked-you tab. Because loading is asynchronous, every check polls with
 * SignedInUser.idleUntil until the tab's view model or views settle. The private helpers chain
 * together: likedYouTabWithLikeFrom and openLikeOf set up a tab that lists one like, likeRow lays
 * the list out to reach a bound row, and tapLike clicks that row.
 */
package com.galleren.android.chat.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.aws.AwsInteractor
import app.chat.adapters.LikesAdapter
import app.chat.viewmodel.LikedYouViewModel
import com.galleren.android.R
import com.galleren.android.home.HomeActivity
import com.galleren.android.home.fragments.UserProfileFragment
import com.galleren.android.testing.HomeStart
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LikedYouFragmentTest {
    @get:Rule
    val running = RunningBackend()
    /**
     * A getter rather than a stored value, so each access reads the server that the rule currently
     * holds.
     */
    private val backend get() = running.server

    @Test
    fun theLikedYouTabListsWhoLikedTheUser() {
        val ben = HomeStart.member(backend, "Ben", "man", "01-02-1993")
        val user = SignedInUser.create(backend)
        HomeStart.interact(backend, ben, "like", user.cognitoUserId)

        // Home starts only after the like is seeded, so the tab's first load already includes Ben.
        val home = HomeStart.fromSplashToHome()!!
        home.binding!!.navigation.selectedItemId = R.id.likedYouFragment
        // The safe-call chain stays null, and so false, until the fragment and its view model
        // exist; idleUntil keeps polling until then or until the limit of 20 runs out.
        val shown = SignedInUser.idleUntil(20) {
            home.likedYouFragment?.likedYouViewModel?.likedUsersLiveData?.value.orEmpty().any { it.user.cognitoUserId == ben.sub }
        }
        assertTrue("Ben's like is listed on the liked-you tab", shown)
        val fragment = home.likedYouFragment!!
        val like = fragment.likedYouViewModel.likedUsersLiveData.value!!.first { it.user.cognitoUserId == ben.sub }
        assertEquals("Ben", like.user.firstName)
        // An unpaid user sees the like blurred.
        assertTrue(like.isBlured)
        val list = fragment.binding!!.list
        assertNotNull(list.adapter)
        // The helpers below wait for at least two adapter items after seeding a single like, so
        // only a lower bound is asserted here.
        assertTrue((list.adapter as RecyclerView.Adapter<*>).itemCount >= 1)
        // neither premium nor verified: the action button shows with its word
        assertTrue("the action button shows", SignedInUser.idleUntil(10) { fragment.binding!!.actionButton.visibility == View.VISIBLE })
        assertEquals(home.getString(R.string.continue_button), fragment.binding!!.actionButton.text.toString())
        HomeStart.snapshot(home, "liked-you-ben")
    }

    @Test
    fun theLikedYouTabWithNoLikesShowsItsEmptyState() {
        SignedInUser.create(backend)
        val home = HomeStart.fromSplashToHome()!!
        home.binding!!.navigation.selectedItemId = R.id.likedYouFragment
        assertTrue("the empty state shows", SignedInUser.idleUntil(20) {
            home.likedYouFragment?.binding?.container?.visibility == View.VISIBLE
        })
        val binding = home.likedYouFragment!!.binding!!
        // The empty state's first child is expected to be the TextView that holds the likes title.
        assertEquals(home.getString(R.string.likes_title), (binding.container.getChildAt(0) as TextView).text.toString())
        assertEquals(View.GONE, binding.progress.visibility)
        HomeStart.snapshot(home, "liked-you-empty")
    }

    @Test
    fun theLikedYouTabOfAnAccountDisabledMeanwhileStopsLoading() {
        val user = SignedInUser.create(backend)
        val home = HomeStart.fromSplashToHome()!!
        // the account is disabled while the app is open: the tab's first likes load answers user_is_disabled
        backend.disableUser(user.cognitoUserId, "wrong_profile_information", "description", true)
        // the states the tab's view model takes from the tab's view on: when the load fails before the tab resumes,
        // the resume derives the state from the (empty) list again after the error
        val states = mutableListOf<LikedYouViewModel.UiState?>()
        // The callback is registered before the tab is selected, and recursively (true), so the
        // observer attaches when the view is created and records states emitted before the test
        // starts polling. observeForever keeps recording without a lifecycle owner.
        home.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is LikedYouFragment) f.likedYouViewModel.stateLiveData.observeForever { states.add(it) }
            }
        }, true)
        home.binding!!.navigation.selectedItemId = R.id.likedYouFragment
        assertTrue("the tab's load ends in its error state", SignedInUser.idleUntil(20) {
            // Requiring a non-null binding as well keeps the !! on the following line from
            // failing.
            LikedYouViewModel.UiState.ERROR in states && home.likedYouFragment?.binding != null
        })
        assertEquals("the tab leaves its loading state", View.GONE, home.likedYouFragment!!.binding!!.progress.visibility)
    }

    @Test
    fun aBlurredLikeTappedWithoutAStoreShowsTheAppsMessageAndNoProfile() {
        val ben = HomeStart.member(backend, "Ben", "man", "01-02-1993")
        val home = likedYouTabWithLikeFrom(ben)
        val fragment = tapLike(home, ben.sub)
        // A condition that is always false just runs the main looper for the whole limit, letting
        // the click's asynchronous work finish.
        SignedInUser.idleUntil(3) { false }

        // no Play store answers here, so the app has turned Play billing off: unblurring can't be bought
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(home.getString(R.string.unblur_is_not_available),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // "userProfile" is the same tag that openLikeOf waits for when the profile does open.
        assertNull("Ben's profile stays hidden", fragment.childFragmentManager.findFragmentByTag("userProfile"))
    }

    @Test
    fun aLikeFromAOneLetterNameShowsThatLetterToAnUnpaidUser() {
        val jo = HomeStart.member(backend, "J", "man", "01-02-1993")
        val home = likedYouTabWithLikeFrom(jo)
        // The cast is needed because likeRow returns a plain ViewHolder, and only LikesAdapter's
        // row type exposes txtName.
        val row = likeRow(home, jo.sub) as LikesAdapter.UserLikeViewHolder
        // an unpaid user sees the first two letters of a name; a one-letter name shows whole
        assertEquals("J ...", row.binding.txtName.text.toString())
    }

    @Test
    fun aLikeReturnedFromTheLikedYouTabIsAMatchAndLeavesTheList() {
        val ben = HomeStart.member(backend, "Ben", "man", "01-02-1993")
        val (home, fragment, profile) = openLikeOf(ben)
        profile.binding!!.likeButton.performClick()
        assertTrue("the match shows", SignedInUser.idleUntil(20) {
            fragment.childFragmentManager.findFragmentByTag("MatchScreenBottomsheet") != null
        })
        assertTrue("Ben leaves the liked-you list", SignedInUser.idleUntil(10) {
            // With orEmpty, a null list value also counts as Ben having left the list.
            fragment.likedYouViewModel.likedUsersLiveData.value.orEmpty().none { it.user.cognitoUserId == ben.sub }
        })
        assertTrue("the match goes to the chats tab's new matches",
            home.homeViewModel.userMatchesList.value.orEmpty().any { it.user.cognitoUserId == ben.sub })
    }

    @Test
    fun aLikeDislikedFromTheLikedYouTabLeavesTheList() {
        val ben = HomeStart.member(backend, "Ben", "man", "01-02-1993")
        val (_, fragment, profile) = openLikeOf(ben)
        profile.binding!!.dislikeButton.performClick()
        assertTrue("Ben leaves the liked-you list", SignedInUser.idleUntil(10) {
            fragment.likedYouViewModel.likedUsersLiveData.value.orEmpty().none { it.user.cognitoUserId == ben.sub }
        })
        // This is checked straight after the removal, so a match sheet added later would not be
        // caught.
        assertNull("no match", fragment.childFragmentManager.findFragmentByTag("MatchScreenBottomsheet"))
    }

    /**
     * Ben likes a new user, who spends her free unblur of the day on his like (the backend's route, no purchase);
     * from the splash to home's liked-you tab, where she opens his profile.
     */
    private fun openLikeOf(ben: HomeStart.Member): Triple<HomeActivity, LikedYouFragment, UserProfileFragment> {
        val user = SignedInUser.create(backend)
        // The like's response is parsed for interactions[0].existingInteractionId, which names the
        // interaction in the unblur path below.
        val like = JsonParser.parseString(HomeStart.interact(backend, ben, "like", user.cognitoUserId)).asJsonObject
            .getAsJsonArray("interactions")[0].asJsonObject.get("existingInteractionId").asString
        // The POST sends no body and uses the signed-in user's access token, so the free unblur is
        // spent through the backend instead of a purchase.
        SignedInUser.http(backend.serviceUrl("users-api") + "interactions/unblur/$like?mode=love", "POST", null,
            "Bearer " + AwsInteractor.getAccessToken(), null)
        val home = HomeStart.fromSplashToHome()!!
        home.binding!!.navigation.selectedItemId = R.id.likedYouFragment
        // One seeded like is awaited as at least two adapter items, the same bound that
        // likedYouTabWithLikeFrom uses.
        assertTrue(SignedInUser.idleUntil(20) { home.likedYouFragment?.binding?.list?.adapter?.let { it.itemCount >= 2 } == true })

        val fragment = tapLike(home, ben.sub)
        // Declared outside the lambda so each poll can reassign it and the last non-null profile
        // can be returned.
        var profile: UserProfileFragment? = null
        assertTrue("Ben's profile opens", SignedInUser.idleUntil(10) {
            profile = fragment.childFragmentManager.findFragmentByTag("userProfile") as UserProfileFragment?
            profile?.binding != null
        })
        return Triple(home, fragment, profile!!)
    }

    /** A new user whom [member] likes, from the splash to home's liked-you tab once it lists the like. */
    private fun likedYouTabWithLikeFrom(member: HomeStart.Member): HomeActivity {
        val user = SignedInUser.create(backend)
        HomeStart.interact(backend, member, "like", user.cognitoUserId)
        val home = HomeStart.fromSplashToHome()!!
        home.binding!!.navigation.selectedItemId = R.id.likedYouFragment
        // The wait must finish before likeRow is called, or the row it looks for may not exist
        // yet.
        assertTrue(SignedInUser.idleUntil(20) { home.likedYouFragment?.binding?.list?.adapter?.let { it.itemCount >= 2 } == true })
        return home
    }

    /** The row of the given user's like on the liked-you tab, once the list is laid out. */
    private fun likeRow(home: HomeActivity, sub: String): RecyclerView.ViewHolder {
        val list = home.likedYouFragment!!.binding!!.list
        // Without an explicit measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition returns null. The width is exactly 1080 and the height
        // at most 1920.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        // If no item matches sub, indexOfFirst yields -1; no holder exists at that position, and
        // the !! below throws.
        val position = (list.adapter as LikesAdapter).items.indexOfFirst { it.user.cognitoUserId == sub }
        return list.findViewHolderForAdapterPosition(position)!!
    }

    /** Taps the like of the given user on the liked-you tab. */
    private fun tapLike(home: HomeActivity, sub: String): LikedYouFragment {
        // The fragment is read from home again after the click rather than being kept from before
        // it.
        likeRow(home, sub).itemView.performClick()
        return home.likedYouFragment!!
    }
}
