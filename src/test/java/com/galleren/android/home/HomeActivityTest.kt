package com.galleren.android.home

import app.aws.AwsInteractor
import backend.BackendServer
import com.galleren.android.R
import com.galleren.android.home.fragments.HomeFragment
import com.galleren.android.testing.AndroidKeyStoreStandIn
import com.galleren.android.testing.HomeStart
import com.galleren.android.testing.SignedInUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeActivityTest {
    private lateinit var backend: BackendServer

    @Before
    fun start() {
        AndroidKeyStoreStandIn.install()
        backend = SignedInUser.startBackend()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aSignedInUserReachesHomeAndEachTabOpens() {
        val ben = HomeStart.member(backend, "Ben", "man", "01-02-1993")
        val carl = HomeStart.member(backend, "Carl", "man", "05-06-1992")
        val me = SignedInUser.create(backend)
        // something for each tab: Ben liked the user; the user and Carl liked each other (a match)
        HomeStart.interact(backend, ben, "like", me.cognitoUserId)
        HomeStart.interact(backend, carl, "like", me.cognitoUserId)
        SignedInUser.http(backend.serviceUrl("users-api") + "interactions", "POST",
            """{"type":"like","receiverUserId":"${carl.sub}"}""", "Bearer " + AwsInteractor.getAccessToken(), null)

        val home = HomeStart.fromSplashToHome()
        assertNotNull("the splash leads a signed-in user with a profile to HomeActivity", home)
        assertEquals(R.id.cardsFragment, home!!.navController!!.currentDestination!!.id)
        val cards = home.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.primaryNavigationFragment as HomeFragment
        assertTrue("the cards tab shows Ben's card", SignedInUser.idleUntil(20) { (cards.adapter?.itemCount ?: 0) >= 1 })
        HomeStart.snapshot(home, "home-cards")
        for ((tab, name) in listOf(R.id.likedYouFragment to "likedYou", R.id.chatFragment to "chat", R.id.profileFragment to "profile")) {
            home.binding!!.navigation.selectedItemId = tab
            // time for the tab's lists to load before the picture (the chats tab: the match with Carl)
            SignedInUser.idleUntil(if (tab == R.id.chatFragment) 10 else 5) { tab == R.id.chatFragment && home.feedViewModel.matchesLiveData.value.orEmpty().isNotEmpty() }
            assertEquals(tab, home.navController!!.currentDestination!!.id)
            HomeStart.snapshot(home, "home-$name")
        }
    }
}
