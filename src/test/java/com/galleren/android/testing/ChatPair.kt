package com.galleren.android.testing

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.aws.AwsInteractor
import backend.BackendServer
import app.chat.adapters.ConversationAdapter
import com.galleren.android.R
import com.galleren.android.chat.fragments.ConversationFragment
import com.galleren.android.chat.fragments.MatchesTabFragment
import com.galleren.android.home.HomeActivity
import com.galleren.android.launcher.SplashActivity
import com.galleren.android.testing.SignedInUser.idleUntil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.URI
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Test helper for the chat screens: the signed-in user ("Ann", in the app) and a match of hers ("Ben", on his
 * own device: his own Cognito tokens, HTTP calls and chat websocket against the backend replacement), who wrote
 * her first; then the app started as a user starts it, the chat tab and the conversation with Ben opened.
 *
 * Usage: `val pair = ChatPair.matched(backend)`, then `pair.openHome()`, `pair.chatTab()`, `pair.openConversation()`.
 */
class ChatPair(val backend: BackendServer, val ann: SignedInUser.User, val ben: Other, val conversationId: String) {

    /** A user outside the app. */
    class Other(val backend: BackendServer, val sub: String, val token: String) {
        val frames = CopyOnWriteArrayList<JsonObject>()
        val socket = object : WebSocketClient(URI("ws://" + System.getProperty("backend.host") + ":${backend.socketPort()}/?Auth=$token")) {
            override fun onOpen(handshakedata: ServerHandshake) {}
            override fun onMessage(message: String) { frames += JsonParser.parseString(message).asJsonObject }
            override fun onClose(code: Int, reason: String, remote: Boolean) {}
            override fun onError(ex: Exception) {}
        }

        /** `path` starts with the service: "chat-api/conversations/...". */
        fun call(method: String, path: String, body: JsonObject? = null): String =
            SignedInUser.http(backend.serviceUrl(path.substringBefore('/')) + path.substringAfter('/'), method, body?.toString(), "Bearer $token", null)

        /** The data of the frames of one action that reached his websocket. */
        fun received(action: String): List<JsonObject> =
            frames.filter { it.get("action").asString == action }.map { it.getAsJsonObject("payload").getAsJsonObject("data") }
    }

    lateinit var home: HomeActivity

    /** The app, signed in as Ann, starts as a user starts it: the splash routes to home. */
    fun openHome(): HomeActivity {
        val app = RuntimeEnvironment.getApplication()
        onWifi()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        var next: Intent? = null
        assertTrue(idleUntil(30) { shadowOf(app).nextStartedActivity?.also { next = it } != null })
        assertEquals(HomeActivity::class.java.name, next!!.component!!.className)
        home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    /** The chat tab, once it lists the conversation with Ben. */
    fun chatTab(): MatchesTabFragment {
        home.findViewById<View>(R.id.chatFragment).performClick()
        var tab: MatchesTabFragment? = null
        assertTrue("the chat tab lists the conversation with Ben", idleUntil(30) {
            tab = find(MatchesTabFragment::class.java)
            tab?.matchesViewModel?.conversationsLiveData?.value?.any { it.userId == ben.sub } == true
        })
        return tab!!
    }

    /** Taps the conversation with Ben in the chat tab; answers its screen once Ben's first message shows. */
    fun openConversation(tab: MatchesTabFragment = chatTab()): ConversationFragment {
        tab.openConversation(tab.matchesViewModel.conversationsLiveData.value!!.first { it.userId == ben.sub })
        var screen: ConversationFragment? = null
        assertTrue("the conversation screen shows Ben's message", idleUntil(30) {
            screen = find(ConversationFragment::class.java)
            screen?.conversationViewModel?.messages?.any { it.content == "Hi Ann" } == true
        })
        assertTrue("the user is loaded", idleUntil(20) { screen!!.conversationViewModel.user.value != null })
        assertTrue("the chat websocket is open", idleUntil(20) { chatsocket.ChatWebSocket.isConnected() })
        return screen!!
    }

    fun <T : Fragment> find(type: Class<T>, activity: FragmentActivity = home): T? {
        fun walk(fragments: List<Fragment>): Fragment? {
            for (f in fragments) {
                if (type.isInstance(f) && f.isResumed) return f
                walk(f.childFragmentManager.fragments)?.let { return it }
            }
            return null
        }
        return type.cast(walk(activity.supportFragmentManager.fragments))
    }

    /** The row of a message in the conversation screen's list, laid out. */
    fun messageRow(screen: ConversationFragment, content: String): View {
        val list = screen.binding!!.messagesList
        val position = (list.adapter as ConversationAdapter).items.indexOfFirst { it.content == content }
        assertTrue("the list holds \"$content\"", position >= 0)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    companion object {
        /** The device is on wifi (the send button checks for a network). */
        fun onWifi() {
            val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            })
        }

        /** A Room query run off the main thread, as Room requires. */
        fun <T> room(query: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable { query() }).get()

        fun other(backend: BackendServer, firstName: String, gender: String): Other {
            val email = firstName.lowercase() + "-" + UUID.randomUUID().toString().substring(0, 8) + "@example.com"
            val sub = SignedInUser.createAccount(backend, email, "Secret123!")
            val other = Other(backend, sub, SignedInUser.accessToken(backend, email, "Secret123!"))
            other.call("POST", "users-api/users/current", JsonObject().apply {
                addProperty("firstName", firstName)
                addProperty("gender", gender)
                addProperty("birthDate", "20-02-1993")
                addProperty("latitude", 52.5)
                addProperty("longitude", 13.4)
            })
            return other
        }

        /** Ann (signed in through the app) and Ben like each other: a match; Ben writes "Hi Ann" and opens his websocket. */
        fun matched(backend: BackendServer): ChatPair {
            val ben = other(backend, "Ben", "man")
            val ann = SignedInUser.create(backend, "Ann")
            fun like(token: String, receiver: String) = SignedInUser.http(backend.serviceUrl("users-api") + "interactions?mode=love", "POST",
                JsonObject().apply { addProperty("type", "like"); addProperty("receiverUserId", receiver) }.toString(), "Bearer $token", null)
            like(AwsInteractor.getAccessToken()!!, ben.sub)
            like(ben.token, ann.cognitoUserId)
            val sent = ben.call("POST", "chat-api/conversations/users/${ann.cognitoUserId}/messages?mode=love",
                JsonObject().apply { addProperty("content", "Hi Ann"); addProperty("type", "txt") })
            ben.socket.connectBlocking()
            return ChatPair(backend, ann, ben, JsonParser.parseString(sent).asJsonObject.get("conversationId").asString)
        }
    }
}
