package com.galleren.android.chat.fragments

import android.app.AlertDialog
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseConversationItemBinding
import app.aws.AwsInteractor
import com.galleren.android.R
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
import org.robolectric.shadows.ShadowDialog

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

    /** Long-presses the conversation's row in the list; answers the options sheet once it shows. */
    private fun longPress(pair: ChatPair, tab: MatchesTabFragment): MessageOptionsFragment {
        val list = tab.binding!!.messagesList
        fun layout() {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
        }
        layout()
        val row = (0 until list.adapter!!.itemCount).firstNotNullOfOrNull { position ->
            list.scrollToPosition(position)
            layout()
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

    @Test
    fun longPressMarksAConversationUnreadAndUnmatches() {
        val pair = ChatPair.matched(backend)
        annCall("POST", "conversations/${pair.conversationId}/seen")
        pair.openHome()
        val tab = pair.chatTab()
        fun seenInList() = tab.matchesViewModel.conversationsLiveData.value!!.first { it.id == pair.conversationId }.seen
        assertTrue("the list shows the conversation seen", idleUntil(20) { seenInList() == 1 })

        // long-press -> mark as unread: the backend and the list hold it unread
        val sheet = longPress(pair, tab)
        val markAsUnread = sheet.requireView().findViewById<View>(R.id.mark_as_unread)
        assertEquals(View.VISIBLE, markAsUnread.visibility)
        markAsUnread.performClick()
        assertTrue("the backend holds the conversation unread", idleUntil(20) { seenOnBackend(pair) == 0 })
        assertTrue("the list shows it unread", idleUntil(20) { seenInList() == 0 })

        // long-press -> unmatch -> "unmatch only": the match and the conversation are gone, on the backend and in the list
        longPress(pair, tab).requireView().findViewById<View>(R.id.conversation_menu_unmatch).performClick()
        var reasons: AlertDialog? = null
        assertTrue("the unmatch reasons show", idleUntil(10) {
            reasons = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }
            reasons != null
        })
        reasons!!.listView.performItemClick(null, 0, 0)
        assertTrue("the conversation leaves the list", idleUntil(20) {
            tab.matchesViewModel.conversationsLiveData.value!!.none { it.id == pair.conversationId }
        })
        assertTrue("the backend dropped the conversation", idleUntil(20) {
            !pair.ben.call("GET", "chat-api/conversations/recent?mode=love").contains(pair.conversationId)
        })
        assertTrue("the backend dropped the match", !pair.ben.call("GET", "users-api/matches?mode=love").contains(pair.ann.cognitoUserId))
        pair.ben.socket.closeBlocking()
    }

    @Test
    fun aNewMatchWithoutAConversationShowsInTheMatchesRow() {
        val pair = ChatPair.matched(backend)
        // Cara and Ann like each other through the backend; nobody has written yet
        val cara = ChatPair.other(backend, "Cara", "woman")
        fun like(token: String, receiver: String) = SignedInUser.http(backend.serviceUrl("users-api") + "interactions?mode=love", "POST",
            JsonObject().apply { addProperty("type", "like"); addProperty("receiverUserId", receiver) }.toString(), "Bearer $token", null)
        like(cara.token, pair.ann.cognitoUserId)
        like(AwsInteractor.getAccessToken()!!, cara.sub)
        pair.openHome()
        val tab = pair.chatTab()

        assertTrue("the new match is loaded", idleUntil(20) {
            tab.matchesViewModel.matchesLiveData.value.orEmpty().any { it.user.cognitoUserId == cara.sub }
        })
        assertTrue("Ben, who wrote, is not a new match", tab.matchesViewModel.matchesLiveData.value!!.none { it.user.cognitoUserId == pair.ben.sub })
        val list = tab.binding!!.messagesList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = tab.recyclerView
        assertTrue("the matches row shows her", idleUntil(10) {
            tab.messagesAdapter.adapter.items.any { !it.isEmpty && !it.isLoading && it.user.cognitoUserId == cara.sub } && row!!.adapter!!.itemCount > 0
        })
        pair.ben.socket.closeBlocking()
    }
}
