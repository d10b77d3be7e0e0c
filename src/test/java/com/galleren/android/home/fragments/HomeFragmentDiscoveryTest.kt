/*
 * Drives the home card stack end to end under Robolectric against the backend that the
 * RunningBackend rule runs. Every action is checked twice: once on screen, and once through direct
 * HTTP calls to the users, chat and recommender services. Each test follows the same steps: seed
 * members with HomeStart.member, create the signed-in user, open the cards with
 * HomeStart.openCards, then act on the top card and poll with SignedInUser.idleUntil for the
 * asynchronous outcome. The private helpers all read the rule's server: topCard finds the top
 * card's binding, dragUp synthesizes a vertical swipe, openFilter opens the filter sheet, and
 * backendUser and deck query the backend with the signed-in user's access token.
 */
package com.galleren.android.home.fragments

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.aws.AwsInteractor
import app.binding.ProfileLayoutBinding
import app.dialog.FilterBottomSheetFragment
import com.galleren.android.R
import com.galleren.android.chat.fragments.ConversationFragment
import com.galleren.android.chat.fragments.MatchesTabFragment
import com.galleren.android.home.HomeActivity
import com.galleren.android.testing.ChatPair
import com.galleren.android.testing.HomeStart
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import com.google.gson.JsonParser
import home.adapter.RecommendedUserAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The card stack's jobs, from the start to the backend replacement and back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeFragmentDiscoveryTest {
    @get:Rule
    val running = RunningBackend()
    /**
     * A getter rather than a stored value, so running.server is read on each use, after the rule
     * has started, not when the test instance is constructed.
     */
    private val backend get() = running.server

    @Test
    fun cardsComeFromTheBackendAndALikeReturnedIsAMatch() {
        // The member handle carries Ben's token and sub. Later requests made "from Ben's device"
        // use these instead of the signed-in user's credentials.
        val ben = HomeStart.member(backend, "Ben", "man", "01-02-1993")
        HomeStart.member(backend, "Carl", "man", "05-06-1992")
        val me = SignedInUser.create(backend)
        // Ben liked the user earlier, from his own device.
        HomeStart.interact(backend, ben, "like", me.cognitoUserId)

        // Destructures into the HomeActivity and the HomeFragment that holds the card stack. Every
        // later lookup goes through one of the two.
        val (home, cards) = HomeStart.openCards(2)
        // The seeding order is checked as the deck order: Ben at adapter position 0, Carl at 1.
        assertEquals("Ben", cards.adapter!!.getUserAt(0)!!.firstName)
        assertEquals("Carl", cards.adapter!!.getUserAt(1)!!.firstName)
        HomeStart.snapshot(home, "discovery-cards")

        // A right swipe is a like. Because Ben already liked this user, the like completes a
        // match, which the fragment shows as the MatchScreenBottomsheet child.
        cards.swipeRight()
        // idleUntil returns whether the condition came true within the given limit. Wrapping it in
        // assertTrue turns a timeout into a failed test with the message shown.
        assertTrue("the match shows", SignedInUser.idleUntil(20) {
            cards.childFragmentManager.findFragmentByTag("MatchScreenBottomsheet") != null
        })
        HomeStart.snapshot(home, "discovery-match")
        // Reads the match from Ben's side with his own bearer token. This proves the backend
        // stored it, not only the app's local state.
        val bensMatches = JsonParser.parseString(SignedInUser.http(backend.serviceUrl("users-api") + "matches?mode=love",
            "GET", null, "Bearer ${ben.token}", null)).asJsonObject.getAsJsonArray("matches")
        assertEquals("the backend holds the match", 1, bensMatches.size())
        // the chats tab opens after the match and lists Ben among the new matches
        home.binding!!.navigation.selectedItemId = R.id.chatFragment
        val navHost = home.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        var tab: MatchesTabFragment? = null
        assertTrue("the chats tab lists the match with Ben", SignedInUser.idleUntil(20) {
            // The tab is a child of the nav host's primary navigation fragment. Requiring
            // isResumed ensures its binding and adapter exist before they are used below.
            tab = navHost.childFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments.orEmpty()
                .firstOrNull { it is MatchesTabFragment && it.isResumed } as MatchesTabFragment?
            tab != null && home.feedViewModel.matchesLiveData.value.orEmpty().any { it.user.cognitoUserId == ben.sub }
        })

        // a tap on Ben in the new-matches row opens the conversation, and the first message typed reaches Ben's device
        val bensDevice = ChatPair.Other(backend, ben.sub, ben.token).apply { socket.connectBlocking() }
        ChatPair.onWifi()
        val list = tab!!.binding!!.messagesList
        // A RecyclerView creates view holders only after measure and layout. Laying it out at 1080
        // by 1920 here lets findViewHolderForAdapterPosition return Ben's row instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Skips items flagged isEmpty and matches Ben by sub. If Ben is absent, indexOfFirst gives
        // -1 and the holder lookup on the next line fails on !!.
        val position = tab!!.messagesAdapter.adapter.items.indexOfFirst { !it.isEmpty && it.user.cognitoUserId == ben.sub }
        tab!!.recyclerView!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // A tap on the match navigates, so the primary navigation fragment becomes a
        // ConversationFragment. Its binding being set shows that the view was created.
        assertTrue("the conversation with Ben opens", SignedInUser.idleUntil(20) {
            (navHost.childFragmentManager.primaryNavigationFragment as? ConversationFragment)?.binding != null
        })
        val screen = navHost.childFragmentManager.primaryNavigationFragment as ConversationFragment
        screen.binding!!.messageInput.setText("Hello Ben")
        screen.binding!!.sendButton.performClick()
        // Ben's socket was connected with connectBlocking before the send, so a newMessage event
        // carrying the typed content can only come from this send.
        assertTrue("Ben receives the first message", SignedInUser.idleUntil(20) {
            bensDevice.received("newMessage").any { it.get("content").asString == "Hello Ben" }
        })
        // Closes Ben's socket so the connection does not outlive the test.
        bensDevice.socket.closeBlocking()
    }

    @Test
    fun aDislikeReachesTheBackendAndUndoBringsTheCardBack() {
        HomeStart.member(backend, "Ben", "man", "01-02-1993")
        HomeStart.member(backend, "Carl", "man", "05-06-1992")
        SignedInUser.create(backend)
        val (_, cards) = HomeStart.openCards(2)

        // Dislikes the top card, Ben. The deck query then polls the recommender until Ben is no
        // longer offered.
        cards.performDislike()
        assertTrue("the dislike reaches the backend", SignedInUser.idleUntil(10) { "Ben" !in deck() })
        // topPosition advanced past Ben's card, so Carl is now on top.
        assertEquals("Carl", cards.adapter!!.getUserAt(cards.cardStackLayoutManager!!.topPosition)!!.firstName)

        // The undo button sits on the current top card, Carl's. The test expects it to restore the
        // previously swiped card, both on the backend and in the stack.
        topCard(cards).undoButton.performClick()
        assertTrue("the undo reaches the backend", SignedInUser.idleUntil(10) { "Ben" in deck() })
        assertTrue("Ben's card is back on top", SignedInUser.idleUntil(10) {
            cards.adapter!!.getUserAt(cards.cardStackLayoutManager!!.topPosition)?.firstName == "Ben"
        })
    }

    @Test
    fun anInstaChatSendsAMessageBeforeAMatch() {
        val ben = HomeStart.member(backend, "Ben", "man", "01-02-1993")
        val me = SignedInUser.create(backend)
        // InstaChat is for verified users: the selfie was approved.
        backend.reviewSelfie(me.cognitoUserId, true)
        val (_, cards) = HomeStart.openCards(1)

        // InstaChat opens a composer dialog, tagged InstaChatDialogFragment, in the cards
        // fragment's child manager.
        topCard(cards).instachatButton.performClick()
        assertTrue("the InstaChat composer opens", SignedInUser.idleUntil(5) {
            cards.childFragmentManager.findFragmentByTag("InstaChatDialogFragment")?.view != null
        })
        val composer = cards.childFragmentManager.findFragmentByTag("InstaChatDialogFragment")!!.requireView()
        composer.findViewById<EditText>(R.id.messageInput).setText("Hello Ben")
        composer.findViewById<View>(R.id.sendButton).performClick()

        // runCatching turns a failing request, such as one made before the conversation exists,
        // into false, so polling continues instead of the test aborting.
        assertTrue("Ben receives the message", SignedInUser.idleUntil(10) {
            runCatching {
                SignedInUser.http(backend.serviceUrl("chat-api") + "conversations/users/${me.cognitoUserId}?mode=love", "GET", null,
                    "Bearer ${ben.token}", null).contains("Hello Ben")
            }.getOrDefault(false)
        })
        // Ben's match list stays empty, so the message went through InstaChat without any like or
        // match.
        val bensMatches = JsonParser.parseString(SignedInUser.http(backend.serviceUrl("users-api") + "matches?mode=love",
            "GET", null, "Bearer ${ben.token}", null)).asJsonObject.getAsJsonArray("matches")
        assertEquals("no match is needed", 0, bensMatches.size())
    }

    @Test
    fun aWiderAgeFilterBringsOlderPeopleAsTheNextCards() {
        HomeStart.member(backend, "Ben", "man", "01-02-1993")
        HomeStart.member(backend, "Dan", "man", "01-01-1976")
        SignedInUser.create(backend)
        val (home, cards) = HomeStart.openCards(1)
        // Only cards inside the current filter are loaded, so Dan is absent from the adapter
        // before the filter widens.
        assertFalse("Dan (50) is outside the 21-41 filter", cards.adapter!!.users.any { it.firstName == "Dan" })

        val sheet = openFilter(home)
        // Pins the age range at 21 to 55. The poll below waits until the backend user's filter
        // holds maxAge 55 before swiping.
        sheet.binding.rangeBar.setRangePinsByValue(21f, 55f)
        sheet.binding.saveButton.performClick()
        assertTrue("the filter reaches the backend", SignedInUser.idleUntil(10) {
            backendUser().getAsJsonObject("filter").get("maxAge").asInt == 55
        })

        // Disliking Ben moves past the loaded card. The next card has to come from a fetch made
        // under the widened filter, which brings Dan to the top.
        cards.performDislike()
        assertTrue("Dan is the next card", SignedInUser.idleUntil(20) {
            cards.adapter!!.getUserAt(cards.cardStackLayoutManager!!.topPosition)?.firstName == "Dan"
        })
    }

    @Test
    fun aSwipeUpByHandOpensTheInstaChatComposerAndTheCardComesBack() {
        HomeStart.member(backend, "Ben", "man", "01-02-1993")
        val me = SignedInUser.create(backend)
        backend.reviewSelfie(me.cognitoUserId, true)
        val (_, cards) = HomeStart.openCards(1)

        val stack = cards.binding!!.cardStackView
        // The synthetic drag goes straight up, which the stack reports as a Top swipe. That swipe
        // is expected to open the InstaChat composer instead of removing the card.
        dragUp(stack)
        assertTrue("the stack reports Top and the composer opens", SignedInUser.idleUntil(5) {
            cards.childFragmentManager.findFragmentByTag("InstaChatDialogFragment")?.view != null
        })
        // The card must be back in place: the top position is still 0 and the top view's vertical
        // offset is reset to 0.
        assertTrue("the card is rewound", SignedInUser.idleUntil(5) {
            cards.cardStackLayoutManager!!.topPosition == 0 && cards.cardStackLayoutManager!!.topView?.translationY == 0f
        })
    }

    @Test
    fun theFullProfileOpensAndAReportReachesTheBackend() {
        HomeStart.member(backend, "Ben", "man", "01-02-1993")
        HomeStart.member(backend, "Carl", "man", "05-06-1992")
        SignedInUser.create(backend)
        val (home, cards) = HomeStart.openCards(2)

        // Tapping the basic info area of the top card opens UserProfileFragment as a child of the
        // cards fragment.
        topCard(cards).userBasicInfo.performClick()
        assertTrue("the full profile opens", SignedInUser.idleUntil(10) {
            cards.childFragmentManager.findFragmentByTag("UserProfileFragment")?.view != null
        })
        val profile = cards.childFragmentManager.findFragmentByTag("UserProfileFragment") as UserProfileFragment
        // The viewer has written nothing about themselves yet, so Ben's details are blurred.
        assertTrue("the details are blurred", SignedInUser.idleUntil(5) { profile.binding!!.detailsWrapper.findViewWithTag<View>("Blurry") != null })
        // Ben (born 1 February) is an Aquarius: his zodiac sign leads the common tags, a row with its word.
        val tags = profile.binding!!.rvCommonTag
        // Only rows with a measured height count, so a row that exists but was never laid out
        // cannot pass. Each row is matched by the text of its title view.
        assertTrue("Ben's zodiac tag shows in the full profile", SignedInUser.idleUntil(5) {
            (0 until tags.childCount).map { tags.getChildAt(it) }.any { it.height > 0 && it.findViewById<TextView>(R.id.title)?.text.toString() == "Aquarius" }
        })
        HomeStart.snapshot(home, "discovery-profile")

        // Reporting opens UserActionDialogFragment inside the profile's own child manager; the
        // wrong gender button files one kind of report.
        profile.binding!!.reportButton.performClick()
        assertTrue(SignedInUser.idleUntil(5) { profile.childFragmentManager.findFragmentByTag("UserActionDialogFragment")?.view != null })
        profile.childFragmentManager.findFragmentByTag("UserActionDialogFragment")!!.requireView()
            .findViewById<View>(R.id.wrongGenderButton).performClick()
        // Carl must still be recommended, so the check cannot pass merely because the deck became
        // empty.
        assertTrue("the report reaches the backend: Ben is no longer recommended", SignedInUser.idleUntil(10) { "Ben" !in deck() && "Carl" in deck() })
        assertTrue("Ben's card leaves the deck", SignedInUser.idleUntil(10) { cards.adapter!!.users.none { it.firstName == "Ben" } })
    }

    /**
     * Sends five touch events, 16 ms apart, starting at the stack's centre: down, moves up by 5%,
     * 30% and 60% of the height, then up at 60%. With a height of 1000, y goes 500, 450, 200,
     * -100, -100.
     */
    private fun dragUp(stack: View) {
        val x = stack.width / 2f
        val y = stack.height / 2f
        val start = android.os.SystemClock.uptimeMillis()
        for ((i, pair) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 0.05f, MotionEvent.ACTION_MOVE to 0.3f,
            MotionEvent.ACTION_MOVE to 0.6f, MotionEvent.ACTION_UP to 0.6f).withIndex()) {
            // Each event's time is start plus i times 16, so the velocity is consistent with a
            // fast upward fling. The x coordinate never changes.
            val event = MotionEvent.obtain(start, start + i * 16L, pair.first, x, y - stack.height * pair.second, 0)
            stack.dispatchTouchEvent(event)
            // obtain takes events from a shared pool, so each one is recycled once it has been
            // dispatched.
            event.recycle()
        }
    }

    /** The binding of the card on top of the stack (a profile card). */
    private fun topCard(cards: HomeFragment): ProfileLayoutBinding =
        (cards.binding!!.cardStackView.findContainingViewHolder(cards.cardStackLayoutManager!!.topView!!) as RecommendedUserAdapter.AddPhotoViewHolder).binding

    /**
     * Opens the sheet through the view model's click handler rather than a button. The sheet is
     * then added to the activity's fragment manager, not the cards fragment's.
     */
    private fun openFilter(home: HomeActivity): FilterBottomSheetFragment {
        home.homeViewModel.onFilterButtonClicked()
        assertTrue(SignedInUser.idleUntil(5) { home.supportFragmentManager.findFragmentByTag("FilterBottomSheetFragment")?.view != null })
        return home.supportFragmentManager.findFragmentByTag("FilterBottomSheetFragment") as FilterBottomSheetFragment
    }

    /**
     * Fetches the current user with the signed-in user's access token. The filter test reads the
     * saved filter from this object.
     */
    private fun backendUser() = JsonParser.parseString(SignedInUser.http(backend.serviceUrl("users-api") + "users/current",
        "GET", null, "Bearer " + AwsInteractor.getAccessToken(), null)).asJsonObject

    /** The first names the backend recommends to the signed-in user now. */
    private fun deck(): List<String> = JsonParser.parseString(SignedInUser.http(backend.serviceUrl("recommender-api") + "users?mode=love",
        "GET", null, "Bearer " + AwsInteractor.getAccessToken(), null)).asJsonObject.getAsJsonArray("cards")
        .map { it.asJsonObject.get("firstName").asString }
}
