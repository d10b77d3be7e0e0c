package com.galleren.android.chat.fragments

import android.view.View
import com.galleren.android.R
import com.galleren.android.testing.ChatPair
import com.galleren.android.testing.ChatPair.Companion.room
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser.idleUntil
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules the conversation screen rests on: a message to a conversation the user is no longer part of is
 * refused and the conversation leaves the app; a message that failed to go out is resent by a tap.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationRulesTest {
    @get:Rule
    val running = RunningBackend()
    private val backend get() = running.server

    @Test
    fun aMessageToAConversationTheUserIsNotPartOfIsRefused() {
        val pair = ChatPair.matched(backend)
        pair.openHome()
        val screen = pair.openConversation()
        val repository = screen.conversationViewModel.chatRepository

        // Ben unmatches Ann on his device: the backend drops their conversation; Ann, still on its screen, writes
        pair.ben.call("DELETE", "users-api/matches/users/${pair.ann.cognitoUserId}?mode=love")
        screen.binding!!.messageInput.setText("Still there?")
        screen.binding!!.sendButton.performClick()
        assertTrue("the refused conversation's screen closes", idleUntil(20) { pair.find(ConversationFragment::class.java) == null })
        assertTrue("the conversation is no longer stored", idleUntil(20) {
            room { repository.conversationsDao.getConversationById(pair.conversationId) } == null
        })
        assertTrue("Ben got nothing", pair.ben.received("newMessage").none { it.get("content").asString == "Still there?" })
    }

    @Test
    fun aMessageThatFailedToGoOutIsResentByATap() {
        val pair = ChatPair.matched(backend)
        pair.openHome()
        val screen = pair.openConversation()
        val conversation = screen.conversationViewModel

        // the connection drops (the backend is unreachable for a moment); Ann sends: the message fails
        backend.stop()
        assertTrue("the chat websocket notices", idleUntil(20) { !chatsocket.ChatWebSocket.isConnected() })
        screen.binding!!.messageInput.setText("Are you there?")
        screen.binding!!.sendButton.performClick()
        assertTrue("the message is marked failed", idleUntil(20) { conversation.messages.any { it.content == "Are you there?" && it.hasFailed } })

        // the connection is back; Ann taps the failed message's resend button: it goes out and is sent
        backend.start()
        pair.messageRow(screen, "Are you there?").findViewById<View>(R.id.failedButton).performClick()
        assertTrue("the resent message is sent", idleUntil(20) {
            conversation.messages.any { it.content == "Are you there?" && !it.hasFailed && !it.isPending }
        })
        assertTrue("Ben's conversation holds it", idleUntil(20) {
            pair.ben.call("GET", "chat-api/conversations/${pair.conversationId}/messages").contains("Are you there?")
        })
    }

    @Test
    fun anErrorEventKeepsItsListOfErrors() {
        val frame = """{"action":"error","eventId":"e1","payload":{"conversationId":"c1","data":{"type":"validate_error","errors":["content is empty"]}}}"""
        val gson = com.google.gson.Gson()
        val data = gson.fromJson(frame, com.galleren.android.api.socket.model.ErrorChatWebSocketModel::class.java).payload.data
        org.junit.Assert.assertEquals("""{"type":"validate_error","errors":["content is empty"]}""", gson.toJson(data))
    }
}
