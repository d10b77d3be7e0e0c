package com.galleren.android.firebase.workmanager

import app.aws.AwsInteractor
import backend.BackendServer
import com.galleren.android.application.DuaApplication
import com.galleren.android.firebase.DuaFirebaseMessagingService
import com.galleren.android.testing.SignedInUser
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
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
    private lateinit var backend: BackendServer

    @Before
    fun start() {
        backend = SignedInUser.startBackend()
        // On a device the application's process carries the package's name; Robolectric leaves it out, and
        // WorkManager would take this for a secondary process and run no work.
        RuntimeEnvironment.getApplication().applicationInfo.processName = RuntimeEnvironment.getApplication().packageName
    }

    @After
    fun stop() = backend.stop()

    private fun api(method: String, path: String, token: String, body: String? = null) =
        JsonParser.parseString(SignedInUser.http(backend.serviceUrl("users-api") + path, method, body, "Bearer $token", null))

    private fun push(action: String, jsonData: String) =
        Robolectric.buildService(DuaFirebaseMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("fcm-sender@gcm.googleapis.com").setData(mapOf("action" to action, "jsonData" to jsonData)).build())

    @Test
    fun aMatchPushStoresTheMatchAndAnUnmatchPushRemovesIt() {
        val me = SignedInUser.create(backend, "Mona")
        val myToken = AwsInteractor.getAccessToken()
        val anaEmail = "ana-" + UUID.randomUUID().toString().substring(0, 6) + "@example.com"
        val anaSub = SignedInUser.createAccount(backend, anaEmail, "Secret123!")
        val anaToken = SignedInUser.cognito(backend, "InitiateAuth", JsonObject().apply {
            addProperty("ClientId", BackendServer.APP_CLIENT_ID)
            addProperty("AuthFlow", "USER_PASSWORD_AUTH")
            add("AuthParameters", JsonObject().apply { addProperty("USERNAME", anaEmail); addProperty("PASSWORD", "Secret123!") })
        }).getAsJsonObject("AuthenticationResult").get("AccessToken").asString
        api("POST", "users/current", anaToken, JsonObject().apply {
            addProperty("firstName", "Ana"); addProperty("gender", "woman"); addProperty("birthDate", "02-03-1996")
            addProperty("latitude", 52.5); addProperty("longitude", 13.4)
            add("pictures", JsonArray().apply { add(backend.baseUrl() + "/standin-bucket/test/" + UUID.randomUUID() + ".jpg") })
        }.toString())
        api("POST", "interactions", myToken, """{"type":"like","receiverUserId":"$anaSub"}""")
        api("POST", "interactions", anaToken, """{"type":"like","receiverUserId":"${me.cognitoUserId}"}""")
        val match = api("GET", "matches", myToken).asJsonObject.getAsJsonArray("matches").single().asJsonObject
        for (flag in listOf("receivedSuperMatch", "sentSuperMatch")) match.addProperty(flag, match.get(flag).asInt == 1)

        val matchesDao = (RuntimeEnvironment.getApplication() as DuaApplication).appComponent.chatRepository.get().matchesDao
        val io = Executors.newSingleThreadExecutor()
        fun storedMatches() = io.submit<List<String>> { matchesDao.getMatches().map { it.user.cognitoUserId } }.get()

        push("users.newMatch", JsonArray().apply { add(JsonObject().apply { addProperty("receiverUserId", me.cognitoUserId); add("data", match) }) }.toString())
        assertTrue("the worker stores the match", SignedInUser.idleUntil(30) { storedMatches() == listOf(anaSub) })

        push("users.unmatched", JsonObject().apply { addProperty("userId", anaSub) }.toString())
        assertTrue("the worker removes the match", SignedInUser.idleUntil(30) { storedMatches().isEmpty() })
        io.shutdown()
    }
}
