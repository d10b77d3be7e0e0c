/*
 * Runs two startup paths against the backend rule. The first seeds the account with one incoming
 * like and one mutual like, then goes from the splash to home. It checks that the cards tab shows
 * the liker's card with picture and name on screen, then switches to each other bottom tab, waits
 * for visible content there and saves a snapshot per tab. The second replaces the profile route
 * with an HTML error page and checks that the splash still starts home with the account signed in.
 * Visibility is judged by seen, which requires a non-empty global visible rectangle, while
 * matchesRow digs the nested matches list out of the chat tab.
 */
package com.galleren.android.home

import app.aws.AwsInteractor
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galleren.android.R
import com.galleren.android.home.fragments.HomeFragment
import com.galleren.android.launcher.SplashActivity
import com.galleren.android.testing.HomeStart
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import backend.BackendServer
import com.sun.net.httpserver.HttpServer
import home.adapter.RecommendedUserAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeActivityTest {
    @get:Rule
    val running = RunningBackend()
    private val backend get() = running.server

    @Test
    fun aSignedInUserReachesHomeAndEachTabOpens() {
        val ben = HomeStart.member(backend, "Ben", "man", "01-02-1993")
        val carl = HomeStart.member(backend, "Carl", "man", "05-06-1992")
        val me = SignedInUser.create(backend)
        // something for each tab: Ben liked the user; the user and Carl liked each other (a match)
        HomeStart.interact(backend, ben, "like", me.cognitoUserId)
        HomeStart.interact(backend, carl, "like", me.cognitoUserId)
        // The user's side of the match is sent with the access token of the user signed in on this
        // device.
        SignedInUser.http(backend.serviceUrl("users-api") + "interactions", "POST",
            """{"type":"like","receiverUserId":"${carl.sub}"}""", "Bearer " + AwsInteractor.getAccessToken(), null)

        val home = HomeStart.fromSplashToHome()
        assertNotNull("the splash leads a signed-in user with a profile to HomeActivity", home)
        assertEquals(R.id.cardsFragment, home!!.navController!!.currentDestination!!.id)
        val cards = home.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.primaryNavigationFragment as HomeFragment
        // A null adapter counts as zero, so polling continues until the cards fragment's adapter
        // exists and holds a card.
        assertTrue("the cards tab shows Ben's card", SignedInUser.idleUntil(20) { (cards.adapter?.itemCount ?: 0) >= 1 })
        // the top card is laid out at a size and shows Ben's name and picture
        var card: RecommendedUserAdapter.AddPhotoViewHolder? = null
        assertTrue("the card shows Ben's picture", SignedInUser.idleUntil(20) {
            // The holder is looked up again on every poll because position 0 may not be bound yet.
            // The nullable cast yields null for a missing holder instead of throwing.
            card = cards.binding!!.cardStackView.findViewHolderForAdapterPosition(0) as RecommendedUserAdapter.AddPhotoViewHolder?
            card?.binding?.userImage?.drawable is BitmapDrawable
        })
        // A decoded drawable is not enough; both views must also be shown with a non-empty visible
        // area.
        assertTrue("the card's picture and name are on the screen", seen(card!!.binding.userImage) && seen(card!!.binding.text1))
        assertEquals("Ben", card!!.binding.text1.text.toString())
        HomeStart.snapshot(home, "home-cards")
        // Each pair is a bottom-navigation item id and the name used in assertion messages and
        // snapshot names.
        for ((tab, name) in listOf(R.id.likedYouFragment to "likedYou", R.id.chatFragment to "chat", R.id.profileFragment to "profile")) {
            home.binding!!.navigation.selectedItemId = tab
            // time for the tab's lists to load before the picture
            assertTrue("the $name tab shows its content", SignedInUser.idleUntil(20) {
                // The primary fragment's view is read on every poll, since the destination changes
                // only after the selection is handled.
                val shown = home.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.primaryNavigationFragment?.view
                when (tab) {
                    // The liked-you tab passes once the first row of its list is visible. The chat
                    // tab needs its first matches row visible and the second match present in the
                    // feed view model. Any other tab needs the profile name to be non-empty and
                    // visible.
                    R.id.likedYouFragment -> home.likedYouFragment?.binding?.list?.let { it.childCount > 0 && seen(it.getChildAt(0)) } == true
                    // the chats tab: the list's first row holds the new match with Carl
                    R.id.chatFragment -> shown?.let { matchesRow(it) }?.let { row -> row.childCount > 0 && seen(row.getChildAt(0)) } == true &&
                        home.feedViewModel.matchesLiveData.value.orEmpty().any { it.user.cognitoUserId == carl.sub }
                    else -> home.profileFragment?.binding?.nameText?.let { it.text.isNotEmpty() && seen(it) } == true
                }
            })
            // Once content shows, the nav controller must also report the selected tab as its
            // current destination.
            assertEquals(tab, home.navController!!.currentDestination!!.id)
            HomeStart.snapshot(home, "home-$name")
        }
    }

    @Test
    fun aServerErrorPageForTheProfileAtTheStartStillLeadsHome() {
        SignedInUser.create(backend)
        // a gateway in front of the users service answers the profile with an HTML error page
        val http = BackendServer::class.java.getDeclaredField("http").apply { isAccessible = true }.get(backend) as HttpServer
        // HttpServer routes a request to the context with the longest matching path prefix, so
        // profile requests land here instead of the normal users-service handler.
        http.createContext("/users-api/users/current") { ex ->
            val page = "<html><body>502 Bad Gateway</body></html>".toByteArray()
            // The body's byte count is sent as the fixed response length before the page is
            // written.
            ex.sendResponseHeaders(502, page.size.toLong())
            ex.responseBody.use { it.write(page) }
        }
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Despite the 502, the activity the splash starts next must be HomeActivity.
        assertEquals("a server error keeps the account and goes on home", HomeActivity::class.java.name,
            SignedInUser.nextStartedActivity()?.component?.className)
        // The error also leaves the session signed in.
        assertTrue(AwsInteractor.isSignedIn)
    }

    /** Drawn on the screen: shown, laid out at a size and not clipped away by its parents. */
    private fun seen(view: View) = Rect().let { view.isShown && view.getGlobalVisibleRect(it) && it.width() > 0 && it.height() > 0 }

    /** The new matches row inside the first row of the chats tab's list. */
    private fun matchesRow(tab: View): RecyclerView? =
        tab.findViewById<RecyclerView>(R.id.messagesList)?.layoutManager?.findViewByPosition(0)?.findViewById(R.id.list)
}
