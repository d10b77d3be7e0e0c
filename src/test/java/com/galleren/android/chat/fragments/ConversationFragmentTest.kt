package com.galleren.android.chat.fragments

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.giphy2.GiphyDialog
import com.galleren.android.R
import com.galleren.android.testing.ChatPair
import com.galleren.android.testing.ChatPair.Companion.room
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import com.galleren.android.testing.SignedInUser.idleUntil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import app.aws.AwsInteractor
import app.social.ConversationKind
import com.galleren.android.chat.model.MessageModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The conversation screen between two matched users: Ann in the app, Ben on his own device (ChatPair).
 */
@RunWith(RobolectricTestRunner::class)
class ConversationFragmentTest {
    @get:Rule
    val running = RunningBackend()
    private val backend get() = running.server

    @Test
    fun twoMatchedUsersExchangeMessagesThroughTheConversationScreen() {
        val pair = ChatPair.matched(backend)
        pair.openHome()
        val screen = pair.openConversation()
        val conversation = screen.conversationViewModel
        // at the default screen size the entry, its send button and a message row lie on the screen
        val binding = screen.binding!!
        // the list's rows come from a diff computed off the main thread, after the view model holds the messages
        assertTrue("a message row is laid out", idleUntil(10) { binding.messagesList.childCount > 0 })
        for (v in listOf(binding.messageInput, binding.sendButton, binding.messagesList.getChildAt(0)))
            assertTrue("on the screen: $v", v.getGlobalVisibleRect(Rect()) && v.height > 0)

        // Ann types and sends: over the chat websocket, back as messageSent, to Ben as newMessage
        screen.binding!!.messageInput.setText("Hello Ben")
        screen.binding!!.sendButton.performClick()
        var received: JsonObject? = null
        assertTrue("Ben receives Ann's message", idleUntil(20) {
            received = pair.ben.received("newMessage").firstOrNull { it.get("content").asString == "Hello Ben" }
            received != null
        })
        assertEquals(pair.ann.cognitoUserId, received!!.get("senderUserId").asString)
        assertTrue("the optimistic message takes the id the backend gave it (messageSent)", idleUntil(20) {
            conversation.messages.any { it.content == "Hello Ben" && it.id == received!!.get("id").asString && !it.isPending && !it.hasFailed }
        })

        // Ben answers over his websocket; Ann's screen shows it as the newest message
        pair.ben.socket.send(JsonObject().apply {
            addProperty("action", "createMessage")
            addProperty("eventId", UUID.randomUUID().toString())
            add("payload", JsonObject().apply {
                addProperty("conversationId", pair.conversationId)
                add("data", JsonObject().apply { addProperty("type", "txt"); addProperty("content", "Nice to meet you") })
            })
        }.toString())
        assertTrue("Ann's screen shows Ben's answer", idleUntil(20) { conversation.messages.firstOrNull()?.content == "Nice to meet you" })
        pair.ben.socket.closeBlocking()
    }

    @Test
    fun annLikesBensMessageAndSendsAGifFromThePicker() {
        val pair = ChatPair.matched(backend)
        pair.openHome()
        val screen = pair.openConversation()
        val conversation = screen.conversationViewModel

        // Ann double-taps Ben's message: it is liked, on the backend and for Ben
        // a double tap on the bubble
        val bubble = pair.messageRow(screen, "Hi Ann").findViewById<View>(R.id.txtMessage)
        bubble.performClick()
        bubble.performClick()
        assertTrue("Ben learns his message was liked", idleUntil(20) {
            pair.ben.received("isLikedMessageStateChanged").any { it.get("isLiked").asBoolean }
        })
        assertTrue(conversation.messages.first { it.content == "Hi Ann" }.isLiked == true)
        assertTrue(pair.ben.call("GET", "chat-api/conversations/${pair.conversationId}/messages").contains("\"isLiked\":true"))

        // Ann opens the GIF picker from the conversation screen and picks the GIF she typed
        screen.binding!!.emojiButton.performClick()
        var picker: GiphyDialog? = null
        assertTrue("the GIF picker opens", idleUntil(10) {
            picker = screen.childFragmentManager.findFragmentByTag("GiphyDialog") as GiphyDialog?
            picker?.dialog?.isShowing == true
        })
        val dialog = picker!!.dialog as androidx.appcompat.app.AlertDialog
        fun editText(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editText(g.getChildAt(it)) } }
        editText(dialog.window!!.decorView)!!.setText("https://media.example/waving-cat.gif")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var gif: JsonObject? = null
        assertTrue("Ben receives the GIF", idleUntil(20) {
            gif = pair.ben.received("newMessage").firstOrNull { it.get("type").asString == "giphy" }
            gif != null
        })
        assertTrue(gif!!.get("content").asString.startsWith("https://media.example/waving-cat.gif"))
        assertTrue("the GIF shows as sent on Ann's screen", idleUntil(20) {
            conversation.messages.firstOrNull()?.let { it.type == "giphy" && it.id == gif!!.get("id").asString } == true
        })
        pair.ben.socket.closeBlocking()
    }
    /** Room work runs off the main thread, as the app runs it. */
    @Test
    fun roomKeepsTheConversationAndTheDraftTypedIntoIt() {
        val pair = ChatPair.matched(backend)
        pair.openHome()
        val tab = pair.chatTab()
        val repository = tab.matchesViewModel.chatRepository
        assertTrue("the loaded conversation is stored", idleUntil(20) {
            room { repository.conversationsDao.getConversationById(pair.conversationId) } != null
        })

        // Ann types without sending and goes back: the draft is stored and comes back with the conversation
        val screen = pair.openConversation(tab)
        screen.binding!!.messageInput.setText("Half a thought")
        assertTrue("the draft is stored", idleUntil(20) {
            room { repository.draftDao.getDraft(pair.conversationId) }?.content == "Half a thought"
        })
        screen.binding!!.backButton.performClick()
        assertTrue("the conversation screen closes", idleUntil(20) { pair.find(ConversationFragment::class.java) == null })
        val again = pair.openConversation(pair.chatTab())
        assertTrue("the draft is back in the input", idleUntil(20) { again.binding!!.messageInput.text.toString() == "Half a thought" })
        pair.ben.socket.closeBlocking()
    }

    @Test
    fun annUnmatchesBenFromTheConversationMenu() {
        val pair = ChatPair.matched(backend)
        pair.openHome()
        val screen = pair.openConversation()
        val repository = screen.conversationViewModel.chatRepository

        // a moment on the screen, as a user has, so the opening's own store writes (seen) land first
        idleUntil(1) { false }
        // the conversation menu; its second item (no calls allowed) unmatches
        screen.binding!!.firstButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().lastOrNull()
        assertTrue("the menu shows: " + ShadowDialog.getShownDialogs().map { it.javaClass.name }, menu?.isShowing == true)
        menu!!.listView.performItemClick(null, 1, 1)
        assertTrue("the conversation screen closes", idleUntil(20) { pair.find(ConversationFragment::class.java) == null })
        assertTrue("the match and conversation are gone for Ben", idleUntil(20) {
            !pair.ben.call("GET", "chat-api/conversations/recent?mode=love").contains(pair.conversationId)
        })
        assertTrue("the conversation is no longer stored", idleUntil(20) {
            room { repository.conversationsDao.getConversationById(pair.conversationId) } == null
        })
        pair.ben.socket.closeBlocking()
    }
    @Test
    fun openingTheConversationMarksItSeen() {
        val pair = ChatPair.matched(backend)
        pair.openHome()
        val tab = pair.chatTab()
        fun seenOnBackend() = JsonParser.parseString(SignedInUser.http(backend.serviceUrl("chat-api") + "conversations/recent?mode=love",
            "GET", null, "Bearer " + AwsInteractor.getAccessToken(), null)).asJsonObject.getAsJsonArray("recentConversations")
            .map { it.asJsonObject }.first { it.get("id").asString == pair.conversationId }.get("seen").asInt
        assertEquals("Ben's message is unread", 0, tab.matchesViewModel.conversationsLiveData.value!!.first { it.id == pair.conversationId }.seen)
        assertEquals(0, seenOnBackend())

        pair.openConversation(tab)
        assertTrue("the backend holds the conversation as seen", idleUntil(20) { seenOnBackend() == 1 })
        assertTrue("the chat list shows it seen", idleUntil(20) {
            tab.matchesViewModel.conversationsLiveData.value!!.first { it.id == pair.conversationId }.seen == 1
        })
        pair.ben.socket.closeBlocking()
    }

    @Test
    fun anInstantChatWhoseLastMessageIsOlderThanThreeDaysExpiresAtTheTimeTick() {
        val pair = ChatPair.matched(backend)
        pair.openHome()
        val screen = pair.openConversation()
        // the conversation is an InstaChat whose last message is four days old; the minute's tick arrives
        screen.conversationViewModel.conversation!!.apply {
            type = ConversationKind.INSTANT_CHAT.value
            lastMessageTime = System.currentTimeMillis() - 4 * 86_400_000L
        }
        screen.timeTickReceiverLazy.value.onReceive(screen.requireContext(), Intent(Intent.ACTION_TIME_TICK))
        assertTrue("the expired chat's screen closes", idleUntil(20) { pair.find(ConversationFragment::class.java) == null })
        pair.ben.socket.closeBlocking()
    }

    /** Ben wrote 25 more messages after "Hi Ann"; Ann's screen opens on the newest page of 20. */
    private fun longConversation(): Pair<ChatPair, ConversationFragment> {
        val pair = ChatPair.matched(backend)
        for (i in 1..25) pair.ben.call("POST", "chat-api/conversations/${pair.conversationId}/messages",
            JsonObject().apply { addProperty("content", "Message $i"); addProperty("type", "txt") })
        pair.openHome()
        val tab = pair.chatTab()
        tab.openConversation(tab.matchesViewModel.conversationsLiveData.value!!.first { it.userId == pair.ben.sub })
        var screen: ConversationFragment? = null
        assertTrue("the screen shows the newest page", idleUntil(30) {
            screen = pair.find(ConversationFragment::class.java)
            screen?.conversationViewModel?.messages?.size == 20
        })
        // a moment on the screen, as a user has, so the page's cursor is kept before she scrolls
        idleUntil(1) { false }
        return Pair(pair, screen!!)
    }

    /** Ann scrolls to the top of the list, to the oldest message shown. */
    private fun scrollToTheTop(screen: ConversationFragment) = screen.binding!!.messagesList.smoothScrollBy(0, -100_000)

    @Test
    fun scrollingToTheTopLoadsTheOlderMessages() {
        val (pair, screen) = longConversation()
        scrollToTheTop(screen)
        assertTrue("the older messages load", idleUntil(20) { screen.conversationViewModel.messages.any { it.content == "Hi Ann" } })
        assertEquals(26, screen.conversationViewModel.messages.size)
        pair.ben.socket.closeBlocking()
    }

    @Test
    fun theOlderPageJoinsTheMessagesOnTheMainThreadThatReadsThem() {
        val (pair, screen) = longConversation()
        // the view model's list notes a change made off the main thread
        var changedOffMain = false
        val main = Looper.getMainLooper().thread
        screen.conversationViewModel.messages = object : ArrayList<MessageModel>(screen.conversationViewModel.messages) {
            override fun addAll(elements: Collection<MessageModel>): Boolean {
                if (Thread.currentThread() != main) changedOffMain = true
                return super.addAll(elements)
            }
        }
        scrollToTheTop(screen)
        assertTrue("the older messages load", idleUntil(20) { screen.conversationViewModel.messages.any { it.content == "Hi Ann" } })
        assertFalse("the list was changed off the main thread", changedOffMain)
        pair.ben.socket.closeBlocking()
    }
}
