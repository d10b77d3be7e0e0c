package com.galleren.android.chat.fragments

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseConversationItemBinding
import app.aws.AwsInteractor
import app.premium.PremiumTrigger
import api.response.ApiResult
import app.chat.viewmodel.InstaChatInitDataLambda
import app.social.ConversationKind
import app.social.ConversationsResponse
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.premium_subscription.PremiumActivity
import com.galleren.android.user_feed.UserFeedFragment
import com.galleren.android.testing.ChatPair
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import com.galleren.android.testing.SignedInUser.idleUntil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The chat tab's list: the options sheet of a long-pressed conversation, and the row of new matches.
 */
@RunWith(RobolectricTestRunner::class)
class MatchesTabFragmentTest {
    @get:Rule
    val running = RunningBackend()
    private val backend get() = running.server

    private fun annCall(method: String, path: String): String =
        SignedInUser.http(backend.serviceUrl("chat-api") + path, method, null, "Bearer " + AwsInteractor.getAccessToken(), null)

    private fun seenOnBackend(pair: ChatPair) = JsonParser.parseString(annCall("GET", "conversations/recent?mode=love")).asJsonObject
        .getAsJsonArray("recentConversations").map { it.asJsonObject }.first { it.get("id").asString == pair.conversationId }.get("seen").asInt

    /** Lays the list out on a phone-sized screen, so that it binds its rows. */
    private fun layOut(list: View) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    /**
     * Lays the list out and tells whether its first load and the on-resume merge have ended: one still on its way
     * would put back what a test just changed.
     */
    private fun loaded(tab: MatchesTabFragment): Boolean {
        layOut(tab.binding!!.messagesList)
        return tab.matchesViewModel.isInitialized && tab.matchesViewModel.lastConversationsFetchTime > 0
    }

    /** Long-presses the conversation's row in the list; answers the options sheet once it shows. */
    private fun longPress(pair: ChatPair, tab: MatchesTabFragment): MessageOptionsFragment {
        val list = tab.binding!!.messagesList
        layOut(list)
        val row = (0 until list.adapter!!.itemCount).firstNotNullOfOrNull { position ->
            list.scrollToPosition(position)
            layOut(list)
            list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf {
                (DataBindingUtil.getBinding<ViewDataBinding>(it) as? BaseConversationItemBinding)?.model?.id == pair.conversationId
            }
        }
        assertTrue("the list shows the conversation", row != null)
        row!!.performLongClick()
        var sheet: MessageOptionsFragment? = null
        assertTrue("the options sheet shows", idleUntil(10) {
            sheet = tab.childFragmentManager.findFragmentByTag("ConversationsLongClickBottomSheetFragment") as MessageOptionsFragment?
            sheet?.view != null
        })
        return sheet!!
    }

    /** Waits for a list dialog (the unmatch or report reasons, an ad's options) and taps its item. */
    private fun pickInShownDialog(what: String, item: Int) {
        var dialog: AlertDialog? = null
        assertTrue(what, idleUntil(10) {
            dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }
            dialog != null
        })
        dialog!!.listView.performItemClick(null, item, item.toLong())
    }

    @Test
    fun longPressMarksAConversationUnreadAndUnmatches() {
        val pair = ChatPair.matched(backend)
        annCall("POST", "conversations/${pair.conversationId}/seen")
        pair.openHome()
        val tab = pair.chatTab()
        fun seenInList() = tab.matchesViewModel.conversationsLiveData.value!!.first { it.id == pair.conversationId }.seen
        assertTrue("the list shows the conversation seen", idleUntil(20) { loaded(tab) && seenInList() == 1 })

        // long-press -> mark as unread: the backend and the list hold it unread
        val sheet = longPress(pair, tab)
        val markAsUnread = sheet.requireView().findViewById<View>(R.id.mark_as_unread)
        assertEquals(View.VISIBLE, markAsUnread.visibility)
        markAsUnread.performClick()
        assertTrue("the backend holds the conversation unread", idleUntil(20) { seenOnBackend(pair) == 0 })
        assertTrue("the list shows it unread", idleUntil(20) { seenInList() == 0 })

        // long-press -> unmatch -> "unmatch only": the match and the conversation are gone, on the backend and in the list
        longPress(pair, tab).requireView().findViewById<View>(R.id.conversation_menu_unmatch).performClick()
        pickInShownDialog("the unmatch reasons show", 0)
        assertTrue("the conversation leaves the list", idleUntil(20) {
            tab.matchesViewModel.conversationsLiveData.value!!.none { it.id == pair.conversationId }
        })
        assertTrue("the backend dropped the conversation", idleUntil(20) {
            !pair.ben.call("GET", "chat-api/conversations/recent?mode=love").contains(pair.conversationId)
        })
        assertTrue("the backend dropped the match", !pair.ben.call("GET", "users-api/matches?mode=love").contains(pair.ann.cognitoUserId))
        pair.ben.socket.closeBlocking()
    }

    /** Cara, on her own device, and Ann like each other through the backend. */
    private fun caraMatchedWithAnn(pair: ChatPair) = ChatPair.other(backend, "Cara", "woman").also { cara ->
        fun like(token: String, receiver: String) = SignedInUser.http(backend.serviceUrl("users-api") + "interactions?mode=love", "POST",
            JsonObject().apply { addProperty("type", "like"); addProperty("receiverUserId", receiver) }.toString(), "Bearer $token", null)
        like(cara.token, pair.ann.cognitoUserId)
        like(AwsInteractor.getAccessToken()!!, cara.sub)
    }

    @Test
    fun aNewMatchWithoutAConversationShowsInTheMatchesRow() {
        val pair = ChatPair.matched(backend)
        // Cara and Ann like each other through the backend; nobody has written yet
        val cara = caraMatchedWithAnn(pair)
        pair.openHome()
        val tab = pair.chatTab()

        assertTrue("the new match is loaded", idleUntil(20) {
            tab.matchesViewModel.matchesLiveData.value.orEmpty().any { it.user.cognitoUserId == cara.sub }
        })
        assertTrue("Ben, who wrote, is not a new match", tab.matchesViewModel.matchesLiveData.value!!.none { it.user.cognitoUserId == pair.ben.sub })
        val list = tab.binding!!.messagesList
        layOut(list)
        val row = tab.recyclerView
        assertTrue("the matches row shows her", idleUntil(10) {
            tab.messagesAdapter.adapter.items.any { !it.isEmpty && !it.isLoading && it.user.cognitoUserId == cara.sub } && row!!.adapter!!.itemCount > 0
        })
        pair.ben.socket.closeBlocking()
    }

    @Test
    fun reportingWhileSuspendedFromReportingShowsTheSuspensionDialog() {
        val pair = ChatPair.matched(backend)
        val until = System.currentTimeMillis() + 3 * 86_400_000L
        backend.suspendFromReporting(pair.ann.cognitoUserId, until)
        pair.openHome()
        val tab = pair.chatTab()

        // long-press -> report -> "seems fake or is trying to scam me": the backend refuses, the dialog gives the suspension's end
        longPress(pair, tab).requireView().findViewById<View>(R.id.report_conversation).performClick()
        pickInShownDialog("the report reasons show", 1)
        val date = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(until)
        assertTrue("the suspension dialog shows its end", idleUntil(20) {
            ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>()
                .any { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.contains(date) == true }
        })
        pair.ben.socket.closeBlocking()
    }

    @Test
    fun twoConversationsReportedOneAfterTheOtherBothLeaveTheList() {
        val pair = ChatPair.matched(backend)
        // Cara and Ann like each other, and Cara writes: a second conversation in the list
        val cara = caraMatchedWithAnn(pair)
        val sent = cara.call("POST", "chat-api/conversations/users/${pair.ann.cognitoUserId}/messages?mode=love",
            JsonObject().apply { addProperty("content", "Hi Ann"); addProperty("type", "txt") })
        val second = ChatPair(backend, pair.ann, cara, JsonParser.parseString(sent).asJsonObject.get("conversationId").asString)
        pair.openHome()
        val tab = pair.chatTab()
        fun inList(p: ChatPair) = tab.matchesViewModel.conversationsLiveData.value.orEmpty().any { it.id == p.conversationId }
        assertTrue("the list shows Cara's conversation", idleUntil(20) { loaded(tab) && inList(second) })

        // long-press -> report -> "seems fake or is trying to scam me", for Ben's conversation and then for Cara's
        for (reported in listOf(pair, second)) {
            longPress(reported, tab).requireView().findViewById<View>(R.id.report_conversation).performClick()
            pickInShownDialog("the report reasons show", 1)
            assertTrue("the reported conversation leaves the list", idleUntil(20) { !inList(reported) })
        }
        pair.ben.socket.closeBlocking()
    }

    /** Cara sends Ann an InstaChat; Ann's home opens at the InstaChat list, once it shows Cara's. */
    private fun instaChatListWithCaras(pair: ChatPair, cara: ChatPair.Other): InstaChatFragment {
        cara.call("POST", "users-api/interactions?mode=love", JsonObject().apply {
            addProperty("type", "instachat"); addProperty("receiverUserId", pair.ann.cognitoUserId); addProperty("message", "Hi from Cara")
        })
        pair.openHome()
        pair.chatTab()
        pair.find(UserFeedFragment::class.java)!!.binding.pager.setCurrentItem(1, false)
        var insta: InstaChatFragment? = null
        assertTrue("the InstaChat list shows Cara's", idleUntil(30) {
            insta = pair.find(InstaChatFragment::class.java)
            insta?.instaChatViewModel?.conversations?.value.orEmpty().any { it.userId == cara.sub }
        })
        return insta!!
    }

    @Test
    fun anAdRowsDialogOpensTheRemoveAdsPaywallAndTheTerms() {
        val pair = ChatPair.matched(backend)
        val cara = ChatPair.other(backend, "Cara", "woman")
        val insta = instaChatListWithCaras(pair, cara)
        val home = insta.requireActivity()
        // an ad row as the list inserts it, holding a loaded native ad (no ad network answers here) with its close button
        val ad = ConversationModel.ConversationModelFactory.createDefault().apply {
            isMobAd = true
            nativeAdView = MaxNativeAdView(MaxNativeAdViewBinder.Builder(R.layout.title_binding_3).build(), home)
        }
        val model = insta.instaChatViewModel
        fun tapAdAndPick(item: Int) {
            val close = ad.nativeAdView!!.findViewById<ImageButton>(R.id.native_ad_close_button)
            assertTrue("the ad row is bound", idleUntil(10) { close.hasOnClickListeners() })
            close.performClick()
            pickInShownDialog("the ad's options show", item)
        }
        model.setConversations(model.conversations.value!! + ad)
        val list = insta.binding.recyclerView
        assertTrue("the list holds the ad row", idleUntil(10) {
            layOut(list)
            ad.nativeAdView!!.parent != null
        })

        // as on a device with Play billing and buying on: "remove ads" opens the paywall at the ads-removal placement
        DuaApplication.instance.isPlayBillingEnabled = true
        DuaApplication.instance.isBuyImpressionsEnabled = true
        while (shadowOf(home).nextStartedActivityForResult != null) { }
        tapAdAndPick(0)
        val paywall = shadowOf(home).nextStartedActivityForResult?.intent
        assertEquals(PremiumActivity::class.java.name, paywall?.component?.className)
        assertEquals(PremiumTrigger.ADS_REMOVAL.id, paywall!!.getStringExtra("placement_id"))

        // the second item opens the terms and drops the ad row
        while (shadowOf(home).nextStartedActivity != null) { }
        tapAdAndPick(1)
        val terms = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, terms?.action)
        assertEquals(home.getString(R.string.terms_use_url), terms!!.dataString)
        assertTrue("the ad row leaves the list", idleUntil(10) { model.conversations.value!!.none { it.isMobAd } })
        pair.ben.socket.closeBlocking()
    }

    @Test
    fun aMatchFetchedAgainWhenTheTabReturnsIsListedOnce() {
        val pair = ChatPair.matched(backend)
        val cara = caraMatchedWithAnn(pair)
        pair.openHome()
        val model = pair.chatTab().matchesViewModel
        assertTrue("the new match is loaded", idleUntil(20) {
            model.lastMatchesFetchTime > 0 && !model.isLoading && model.matchesLiveData.value.orEmpty().any { it.user.cognitoUserId == cara.sub }
        })
        idleUntil(2) { false }
        // the tab comes back (its onResume merge): the matches are fetched again, Cara among them
        val fetched = model.lastMatchesFetchTime
        model.mergePrevious()
        assertTrue("the merge ran", idleUntil(20) { model.lastMatchesFetchTime > fetched })
        assertEquals(1, model.matchesLiveData.value!!.count { it.user.cognitoUserId == cara.sub })
        pair.ben.socket.closeBlocking()
    }

    @Test
    fun aFurtherInstaChatPageIsAddedToTheListShown() {
        val pair = ChatPair.matched(backend)
        val cara = ChatPair.other(backend, "Cara", "woman")
        val insta = instaChatListWithCaras(pair, cara)
        idleUntil(2) { false }
        // a further page (clear off) with one more InstaChat
        val model = insta.instaChatViewModel
        val next = ConversationModel.ConversationModelFactory.createDefault().apply {
            type = ConversationKind.INSTANT_CHAT.value; lastMessageTime = System.currentTimeMillis()
        }
        InstaChatInitDataLambda(ApiResult.Success(ConversationsResponse(arrayListOf(next)), true), false, model).run()
        assertTrue("the page's InstaChat is listed", idleUntil(10) { model.conversations.value!!.any { it.id == next.id } })
        assertTrue("Cara's stays", model.conversations.value!!.any { it.userId == cara.sub })
        pair.ben.socket.closeBlocking()
    }
}
