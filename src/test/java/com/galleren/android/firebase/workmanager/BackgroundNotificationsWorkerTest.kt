/*
 * Checks that pushes handed to the messaging service change the app's local match store. The
 * signed-in user and a second account like each other through the users API. The resulting match
 * is read back and sent in as a new-match push, followed by an unmatch push naming the other user.
 * After each push the test polls the matches table until it holds exactly the other user's id,
 * then until it is empty. The before-step sets the process name first, since the background work
 * the pushes start depends on it.
 */
package com.galleren.android.firebase.workmanager

import app.aws.AwsInteractor
import com.galleren.android.application.DuaApplication
import com.galleren.android.firebase.DuaFirebaseMessagingService
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The background half of a push: DuaFirebaseMessagingService hands every push to BackgroundNotificationsWorker
 * through WorkManager (started by the manifest's startup provider), which keeps the app's local chat store in
 * step: a new-match push stores the match, an unmatch push removes it.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundNotificationsWorkerTest {
    @get:Rule
    val running = RunningBackend()
    private val backend get() = running.server

    @Before
    fun start() {
        // On a device the application's process carries the package's name; Robolectric leaves it out, and
        // WorkManager would take this for a secondary process and run no work.
        RuntimeEnvironment.getApplication().applicationInfo.processName = RuntimeEnvironment.getApplication().packageName
    }

    /**
     * Calls the users API at the given path with a bearer token and parses the reply as JSON.
     */
    private fun api(method: String, path: String, token: String, body: String? = null) =
        JsonParser.parseString(SignedInUser.http(backend.serviceUrl("users-api") + path, method, body, "Bearer $token", null))

    /**
     * Each push creates a fresh service instance and calls onMessageReceived directly, with only
     * the action and jsonData keys in its data map.
     */
    private fun push(action: String, jsonData: String) =
        Robolectric.buildService(DuaFirebaseMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("fcm-sender@gcm.googleapis.com").setData(mapOf("action" to action, "jsonData" to jsonData)).build())

    @Test
    fun aMatchPushStoresTheMatchAndAnUnmatchPushRemovesIt() {
        val me = SignedInUser.create(backend, "Mona")
        val myToken = AwsInteractor.getAccessToken()
        val anaEmail = "ana-" + UUID.randomUUID().toString().substring(0, 6) + "@example.com"
        val anaSub = SignedInUser.createAccount(backend, anaEmail, "Secret123!")
        val anaToken = SignedInUser.accessToken(backend, anaEmail, "Secret123!")
        // Gives the second account a profile with a picture; the random UUID in the picture path
        // keeps each run's URL distinct.
        api("POST", "users/current", anaToken, JsonObject().apply {
            addProperty("firstName", "Ana"); addProperty("gender", "woman"); addProperty("birthDate", "02-03-1996")
            addProperty("latitude", 52.5); addProperty("longitude", 13.4)
            add("pictures", JsonArray().apply { add(backend.baseUrl() + "/standin-bucket/test/" + UUID.randomUUID() + ".jpg") })
        }.toString())
        api("POST", "interactions", myToken, """{"type":"like","receiverUserId":"$anaSub"}""")
        // The two likes together make the match, so the matches list should hold exactly one
        // entry; single() throws on any other count.
        api("POST", "interactions", anaToken, """{"type":"like","receiverUserId":"${me.cognitoUserId}"}""")
        val match = api("GET", "matches", myToken).asJsonObject.getAsJsonArray("matches").single().asJsonObject
        // The API reports each super-match flag as a number; each is rewritten in place as a
        // boolean, with 1 becoming true and any other value false, the shape the push carries.
        for (flag in listOf("receivedSuperMatch", "sentSuperMatch")) match.addProperty(flag, match.get(flag).asInt == 1)

        val matchesDao = (RuntimeEnvironment.getApplication() as DuaApplication).appComponent.chatRepository.get().matchesDao
        // DAO reads run on their own single thread, and get() blocks the test until each query
        // returns.
        val io = Executors.newSingleThreadExecutor()
        // Maps stored matches to user ids, so the first check needs exactly one entry equal to the
        // other user's id.
        fun storedMatches() = io.submit<List<String>> { matchesDao.getMatches().map { it.user.cognitoUserId } }.get()

        // The new-match payload is a JSON array of one object pairing the receiving user's id with
        // the match data.
        push("users.newMatch", JsonArray().apply { add(JsonObject().apply { addProperty("receiverUserId", me.cognitoUserId); add("data", match) }) }.toString())
        assertTrue("the worker stores the match", SignedInUser.idleUntil(30) { storedMatches() == listOf(anaSub) })

        // The unmatch payload is a single object holding only the other user's id.
        push("users.unmatched", JsonObject().apply { addProperty("userId", anaSub) }.toString())
        assertTrue("the worker removes the match", SignedInUser.idleUntil(30) { storedMatches().isEmpty() })
        io.shutdown()
    }
}
