/*
 * Checks the limits the card stack enforces, each against the running backend: an empty deck, the
 * one InstaChat per day, the filter sheet's age and radius ranges, and a premium user's deck
 * reload. The instaChat helper sends a message from the top card, or only taps the button when no
 * composer is expected. conversationWith reads the chat from the other member's side and gives
 * null when that request fails.
 */
package com.galleren.android.home.fragments

import android.view.View
import android.widget.EditText
import api.response.LoadState
import app.aws.AwsInteractor
import app.binding.ProfileLayoutBinding
import app.dialog.FilterBottomSheetFragment
import com.galleren.android.R
import com.galleren.android.home.models.InteractionType
import com.galleren.android.testing.HomeStart
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import com.google.gson.JsonParser
import home.adapter.RecommendedUserAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the card stack rests on: an empty deck, the InstaChat limit, the filter's ranges. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentRulesTest {
    /**
     * A fresh rule, and so a fresh backend, for every test method, exposed through a getter as
     * JUnit requires.
     */
    @get:Rule
    val running = RunningBackend()
    /**
     * Re-reads the rule's server on each access instead of caching it when the instance is built.
     */
    private val backend get() = running.server

    @Test
    fun anEmptyDeckShowsTheRadarTexts() {
        SignedInUser.create(backend)
        // No member is seeded, so the recommender has nobody to offer.
        val (_, cards) = HomeStart.openCards()
        // The view model's load state turning EMPTY marks the finished, empty load. The adapter
        // count and radar title are checked only after that.
        assertTrue("the backend has no one to recommend", SignedInUser.idleUntil(20) { cards.homeViewModel.featuredLoadState.value == LoadState.EMPTY })
        assertEquals(0, cards.adapter!!.itemCount)
        assertEquals(cards.getString(R.string.boost_explanation_1), cards.binding!!.radarContainer.titleText.text.toString())
    }

    @Test
    fun aSecondInstaChatOnTheSameDayReachesTheLimit() {
        val ben = HomeStart.member(backend, "Ben", "man", "01-02-1993")
        val carl = HomeStart.member(backend, "Carl", "man", "05-06-1992")
        val me = SignedInUser.create(backend)
        backend.reviewSelfie(me.cognitoUserId, true)
        val (_, cards) = HomeStart.openCards(2)

        // The first InstaChat goes to the top card, Ben.
        instaChat(cards, "Hello Ben")
        // conversationWith gives null while the request fails, and comparing with true keeps the
        // poll going until the message is there.
        assertTrue(SignedInUser.idleUntil(10) { conversationWith(me.cognitoUserId, ben.token)?.contains("Hello Ben") == true })
        // Sending an InstaChat moves the stack on, so Carl becomes the top card.
        assertTrue(SignedInUser.idleUntil(10) { cards.adapter!!.getUserAt(cards.cardStackLayoutManager!!.topPosition)?.firstName == "Carl" })
        // After one sent InstaChat, hasChatQuota turns false. The second attempt below relies on
        // that state.
        assertTrue("the sent InstaChat is counted", SignedInUser.idleUntil(10) { !cards.homeViewModel.hasChatQuota() })

        // The day's one InstaChat is used: the app refuses the second itself, with the limit event.
        instaChat(cards, "Hello Carl", composerOpens = false)
        assertNull("no composer opens", cards.childFragmentManager.findFragmentByTag("InstaChatDialogFragment"))
        // The refusal is reported as a swipe interaction event of type INSTA_CHAT rather than by
        // opening a dialog.
        assertTrue("the limit is reported", SignedInUser.idleUntil(10) {
            cards.homeViewModel.swipeInteractionEvent.value?.type == InteractionType.INSTA_CHAT
        })
        // null here means the chat request for Carl failed. That is what the test takes as "no
        // conversation", since conversationWith hides any exception.
        assertEquals("Carl gets no message", null, conversationWith(me.cognitoUserId, carl.token))
    }

    @Test
    fun theFilterKeepsAgesUpTo60PlusAndARadiusOfAtLeast2Km() {
        SignedInUser.create(backend)
        val (home, _) = HomeStart.openCards()
        // The sheet is opened through the view model and added to the activity's fragment manager
        // under its tag.
        home.homeViewModel.onFilterButtonClicked()
        assertTrue(SignedInUser.idleUntil(5) { home.supportFragmentManager.findFragmentByTag("FilterBottomSheetFragment")?.view != null })
        val sheet = home.supportFragmentManager.findFragmentByTag("FilterBottomSheetFragment") as FilterBottomSheetFragment

        // Pins the age range at 30 to 60. The upper pin at 60 must read as 60+ in the hint label.
        sheet.binding.rangeBar.setRangePinsByValue(30f, 60f)
        assertTrue("60 shows as 60+", sheet.binding.hintLabel.text.toString().contains("60+"))
        // Seek bar progress 1 must read as 2 km, and the backend must store radius 2, so the
        // lowest kept radius exceeds the raw progress value.
        sheet.binding.seekBar.progress = 1
        assertEquals(sheet.getString(R.string.km_filter, 2), sheet.binding.valueLabel.text.toString())
        // Saving sends the filter. The poll below needs all three values, minAge 30, maxAge 60 and
        // radius 2, to be stored together.
        sheet.binding.saveButton.performClick()

        assertTrue("the backend holds the new filter", SignedInUser.idleUntil(10) {
            val filter = JsonParser.parseString(SignedInUser.http(backend.serviceUrl("users-api") + "users/current", "GET", null,
                "Bearer " + AwsInteractor.getAccessToken(), null)).asJsonObject.getAsJsonObject("filter")
            filter.get("minAge").asInt == 30 && filter.get("maxAge").asInt == 60 && filter.get("radius").asInt == 2
        })
    }

    @Test
    fun aPremiumUserKeepsGettingCards() {
        HomeStart.member(backend, "Ben", "man", "01-02-1993")
        SignedInUser.create(backend)
        val (_, cards) = HomeStart.openCards(1)
        // Purchases answer unpaid here: the test itself makes the user premium.
        cards.homeViewModel.currentUser.value!!.premiumType = "premium"
        // Carl is added after the first deck was loaded, so he can only appear through a reload.
        HomeStart.member(backend, "Carl", "man", "05-06-1992")

        // Disliking Ben leaves no loaded card, which makes the fragment fetch again from the
        // backend.
        cards.performDislike()
        assertTrue("the deck reloads from the backend", SignedInUser.idleUntil(20) { cards.adapter!!.users.any { it.firstName == "Carl" } })
        // The reload must not replace the in-memory user's premiumType.
        assertEquals("premium", cards.homeViewModel.currentUser.value!!.premiumType)
    }

    /**
     * Taps InstaChat on the current top card. When a composer is expected, it types the message,
     * sends it and waits briefly for the dialog to close.
     */
    private fun instaChat(cards: HomeFragment, message: String, composerOpens: Boolean = true) {
        val top = cards.binding!!.cardStackView.findContainingViewHolder(cards.cardStackLayoutManager!!.topView!!)
        ((top as RecommendedUserAdapter.AddPhotoViewHolder).binding as ProfileLayoutBinding).instachatButton.performClick()
        if (!composerOpens) {
            // A condition that never holds makes idleUntil run for its whole limit. This gives the
            // refusal time to settle; its result is not checked.
            SignedInUser.idleUntil(1) { false }
            return
        }
        assertTrue(SignedInUser.idleUntil(5) { cards.childFragmentManager.findFragmentByTag("InstaChatDialogFragment")?.view != null })
        val composer = cards.childFragmentManager.findFragmentByTag("InstaChatDialogFragment")!!.requireView()
        composer.findViewById<EditText>(R.id.messageInput).setText(message)
        composer.findViewById<View>(R.id.sendButton).performClick()
        // Waits for the dialog to leave the child manager. Its result is ignored, and callers
        // check the outcome on the backend instead.
        SignedInUser.idleUntil(2) { cards.childFragmentManager.findFragmentByTag("InstaChatDialogFragment") == null }
    }

    /** The conversation the other member holds with the user, or null when there is none. */
    private fun conversationWith(userSub: String, token: String): String? = runCatching {
        // Any exception from the request becomes null, so callers cannot tell "no conversation"
        // from any other failed request.
        SignedInUser.http(backend.serviceUrl("chat-api") + "conversations/users/$userSub?mode=love", "GET", null, "Bearer $token", null)
    }.getOrNull()
}
