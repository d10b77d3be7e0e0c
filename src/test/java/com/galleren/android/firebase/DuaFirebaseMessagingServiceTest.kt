package com.galleren.android.firebase

import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import androidx.core.app.NotificationCompat
import android.app.RemoteInput
import com.galleren.android.firebase.service.ReplyMessageService
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.util.UUID

/**
 * A chat push as FCM hands it to the app: the other user ("Ana", on her own device, through the backend
 * replacement) writes to the signed-in user; the push she caused reaches DuaFirebaseMessagingService, which
 * shows the message notification; the reply typed into it goes through ReplyMessageService to the backend,
 * where Ana reads it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DuaFirebaseMessagingServiceTest {
    @get:Rule
    val running = RunningBackend()
    private val backend get() = running.server

    private fun api(service: String, method: String, path: String, token: String, body: String? = null) =
        JsonParser.parseString(SignedInUser.http(backend.serviceUrl(service) + path, method, body, "Bearer $token", null))

    /** A user with an account, a profile and a real picture; answers her id, access token and e-mail. */
    private fun user(name: String): Triple<String, String, String> {
        val email = "$name-" + UUID.randomUUID().toString().substring(0, 6) + "@example.com"
        val sub = SignedInUser.createAccount(backend, email, "Secret123!")
        val token = SignedInUser.accessToken(backend, email, "Secret123!")
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.MAGENTA) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val pictureUrl = backend.baseUrl() + "/standin-bucket/$sub.png"
        val put = java.net.URL(pictureUrl).openConnection() as java.net.HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.setRequestProperty("Content-Type", "image/png")
        put.outputStream.use { it.write(png) }
        assertEquals(200, put.responseCode)
        api("users-api", "POST", "users/current", token, JsonObject().apply {
            addProperty("firstName", name)
            addProperty("gender", "woman")
            addProperty("birthDate", "02-03-1996")
            addProperty("latitude", 52.5)
            addProperty("longitude", 13.4)
            add("pictures", JsonArray().apply { add(pictureUrl) })
        }.toString())
        return Triple(sub, token, email)
    }

    @Test
    fun aNewMessagePushShowsTheNotificationAndItsReplyReachesTheOtherUser() {
        val (anaSub, anaToken) = user("Ana")
        val (mySub, myToken, myEmail) = user("Me")
        // a match: each likes the other
        api("users-api", "POST", "interactions", myToken, """{"type":"like","receiverUserId":"$anaSub"}""")
        api("users-api", "POST", "interactions", anaToken, """{"type":"like","receiverUserId":"$mySub"}""")
        // Ana writes; the push her message causes carries the conversation as the recipient sees it
        val message = api("chat-api", "POST", "conversations/users/$mySub/messages?mode=love", anaToken,
            """{"content":"Hi there","id":"${UUID.randomUUID()}"}""").asJsonObject
        val conversationId = message.get("conversationId").asString
        val conversation = api("chat-api", "GET", "conversations/$conversationId", myToken).asJsonObject.get("conversation")
        val jsonData = JsonObject().apply { add("conversation", conversation); add("message", message) }.toString()

        val push = RemoteMessage.Builder("fcm-sender@gcm.googleapis.com")
            .setData(mapOf("action" to "chat.newMessage", "jsonData" to jsonData, "title" to "Ana", "body" to "Hi there"))
            .build()
        Robolectric.buildService(DuaFirebaseMessagingService::class.java).create().get().onMessageReceived(push)

        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertTrue("the message notification is shown", SignedInUser.idleUntil(30) { notifications.allNotifications.isNotEmpty() })
        val notification = notifications.allNotifications.single()
        val style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification)
        assertEquals("Hi there", style!!.messages.single().text.toString())
        assertEquals("Ana", style.messages.single().person!!.name.toString())

        // the reply typed into the notification, by the user signed in on this device
        SignedInUser.signIn(myEmail, "Secret123!")
        val reply = notification.actions.single()
        val replyIntent = shadowOf(reply.actionIntent).savedIntent
        RemoteInput.addResultsToIntent(reply.remoteInputs, replyIntent,
            Bundle().apply { putCharSequence(reply.remoteInputs.single().resultKey, "Hello back") })
        Robolectric.buildService(ReplyMessageService::class.java, replyIntent).create().startCommand(0, 1)

        var seen: List<String> = emptyList()
        assertTrue("the reply reaches Ana through the backend", SignedInUser.idleUntil(30) {
            seen = api("chat-api", "GET", "conversations/$conversationId/messages", anaToken).toString()
                .let { Regex("\"content\":\"([^\"]*)\"").findAll(it).map { m -> m.groupValues[1] }.toList() }
            "Hello back" in seen
        })
        println("Ana's conversation holds: $seen")
    }

    @Test
    fun aNewMatchPushShowsTheNotificationWhoseTapOpensTheConversationWithTheMatch() {
        val (anaSub, anaToken) = user("Ana")
        val (mySub, myToken, myEmail) = user("Me")
        api("users-api", "POST", "interactions", myToken, """{"type":"like","receiverUserId":"$anaSub"}""")
        api("users-api", "POST", "interactions", anaToken, """{"type":"like","receiverUserId":"$mySub"}""")
        // the push of the match: the match as the backend lists it to the user it is sent to, with the super-match
        // flags as booleans, as the push carries them
        val match = api("users-api", "GET", "matches", myToken).asJsonObject.getAsJsonArray("matches").single().asJsonObject
        for (flag in listOf("receivedSuperMatch", "sentSuperMatch")) match.addProperty(flag, match.get(flag).asInt == 1)
        val jsonData = JsonArray().apply { add(JsonObject().apply { addProperty("receiverUserId", mySub); add("data", match) }) }.toString()
        val push = RemoteMessage.Builder("fcm-sender@gcm.googleapis.com")
            .setData(mapOf("action" to "users.newMatch", "jsonData" to jsonData, "title" to "New match", "body" to "You and Ana like each other"))
            .build()
        Robolectric.buildService(DuaFirebaseMessagingService::class.java).create().get().onMessageReceived(push)

        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertTrue("the match notification is shown", SignedInUser.idleUntil(10) { notifications.allNotifications.isNotEmpty() })
        val notification = notifications.allNotifications.single()
        assertEquals("NOTIFICATION_ID_NEW_MATCH", notification.channelId)
        assertEquals("You and Ana like each other", notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString())
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(com.galleren.android.home.HomeActivity::class.java.name, tap.component!!.className)
        assertEquals("users.newMatch", tap.getStringExtra("action"))
        assertEquals(jsonData, tap.getStringExtra("jsonData"))

        // the tap, on this device where the user is signed in: home opens the chat tab on the conversation with Ana
        SignedInUser.signIn(myEmail, "Secret123!")
        val home = Robolectric.buildActivity(com.galleren.android.home.HomeActivity::class.java, tap).setup().get()
        assertTrue("the conversation with the match opens", SignedInUser.idleUntil(30) {
            home.navController!!.currentDestination?.id == com.galleren.android.R.id.conversationFragment })
        val opened = (home.supportFragmentManager.findFragmentById(com.galleren.android.R.id.fragmentContainer)!!
            .childFragmentManager.primaryNavigationFragment as com.galleren.android.chat.fragments.ConversationFragment)
            .conversationViewModel.conversation!!
        assertEquals(anaSub, opened.userId)
        assertEquals("Ana", opened.name)
        println("the tap opened the conversation with ${opened.name} (${opened.userId}), from the match view: ${opened.isFromMatchView}")
    }

    @Test
    fun aNewFcmTokenReachesTheBackendsDeviceRoute() {
        SignedInUser.create(backend, "Tokia")
        val token = "fcm-token-" + UUID.randomUUID()
        Robolectric.buildService(DuaFirebaseMessagingService::class.java).create().get().onNewToken(token)
        // the backend holds the token as this user's device once the app sent it: only then may she remove it.
        // The app sends it when Firebase Analytics has answered its app instance id; with no measurement service
        // on this machine that answer (none) comes after the SDK's own 120-second wait, in real time.
        val deadline = System.currentTimeMillis() + 150_000
        var held = false
        while (!held && System.currentTimeMillis() < deadline) {
            held = runCatching {
                SignedInUser.http(backend.serviceUrl("notifications-api") + "devices/tokens/$token", "DELETE", null,
                    "Bearer " + app.aws.AwsInteractor.getAccessToken(), null)
            }.isSuccess
            if (!held) {
                shadowOf(android.os.Looper.getMainLooper()).idle()
                Thread.sleep(1000)
            }
        }
        assertTrue("the token is held as the user's device", held)
    }
}
