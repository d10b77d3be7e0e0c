package com.galleren.android.calls

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import app.aws.AwsInteractor
import app.calls.CallState
import app.util.AppUtils.Companion.toCallModel
import com.galleren.android.R
import com.galleren.android.calls.models.StartCallBody
import com.galleren.android.calls.services.CallService
import com.galleren.android.calls.services.IncomingCallNotificationService
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowMediaPlayer
import java.util.UUID

/**
 * A video call from the conversation screen's intent: the signed-in user calls Ana (a match who lets calls in,
 * on her own device through the backend replacement); CallActivity asks the backend to start the call and joins
 * its room (through the video SDK stand-in), Ana accepts and appears in the room, then the user taps the end
 * button: the backend ends the call, leaving the call in the conversation, and the call screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class CallActivityTest {
    @get:Rule
    val running = RunningBackend()
    private val backend get() = running.server

    @After
    fun stop() {
        AwsInteractor.mobileClient.signOut()
    }

    private fun api(service: String, method: String, path: String, token: String, body: String? = null) =
        JsonParser.parseString(SignedInUser.http(backend.serviceUrl(service) + path, method, body, "Bearer $token", null))

    private data class Ana(val myId: String, val sub: String, val token: String, val conversationId: String)

    /**
     * The user, signed in, and Ana, on her own device: an account, a profile, a match with the user, a first
     * message, calls let in.
     */
    private fun anaMatchedAndCallable(): Ana {
        val me = SignedInUser.create(backend, "Caller")
        val myToken = AwsInteractor.getAccessToken()!!
        val anaEmail = "ana-" + UUID.randomUUID().toString().substring(0, 6) + "@example.com"
        val anaSub = SignedInUser.createAccount(backend, anaEmail, "Secret123!")
        val anaToken = SignedInUser.accessToken(backend, anaEmail, "Secret123!")
        api("users-api", "POST", "users/current", anaToken, """{"firstName":"Ana","gender":"woman","birthDate":"02-03-1996",
            "latitude":52.5,"longitude":13.4,"pictures":["${backend.baseUrl()}/standin-bucket/$anaSub.jpg"]}""")
        api("users-api", "POST", "interactions", myToken, """{"type":"like","receiverUserId":"$anaSub"}""")
        api("users-api", "POST", "interactions", anaToken, """{"type":"like","receiverUserId":"${me.cognitoUserId}"}""")
        val conversationId = api("chat-api", "POST", "conversations/users/${me.cognitoUserId}/messages?mode=love", anaToken,
            """{"content":"Call me","id":"${UUID.randomUUID()}"}""").asJsonObject.get("conversationId").asString
        api("chat-api", "POST", "conversations/video-calls/${me.cognitoUserId}/incomming-calls", anaToken, """{"areAllowed":true}""")
        return Ana(me.cognitoUserId, anaSub, anaToken, conversationId)
    }

    /** The conversation as the app holds it, and the call screen its video-call button opens. */
    private fun placeVideoCall(conversationId: String): CallActivity {
        val conversation = Gson().fromJson(api("chat-api", "GET", "conversations/$conversationId", AwsInteractor.getAccessToken()!!)
            .asJsonObject.get("conversation"), ConversationModel::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), CallActivity::class.java).apply {
            putExtra("start_call_body", StartCallBody(conversation.userId, conversation.id!!, false))
            putExtra("call_notification_data_key", conversation.toCallModel(false))
            putExtra("conversation_id", conversation.id)
            putExtra("IS_CALLER", true)
        }
        val activity = Robolectric.buildActivity(CallActivity::class.java, intent).setup().get()
        return activity
    }

    @Test
    fun aVideoCallIsPlacedAcceptedAndEnded() {
        val app = RuntimeEnvironment.getApplication()
        val (myId, anaSub, anaToken, conversationId) = anaMatchedAndCallable()

        // the device: the user let the app use the microphone, bluetooth and the front camera; sounds play
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.CAMERA)
        val front = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
        shadowOf(app.getSystemService(Context.CAMERA_SERVICE) as CameraManager).addCamera("1", front)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // the system's side of CallActivity's startForegroundService + bindService: the service is created,
        // started with the intent the activity sent, then the binding is delivered
        val service = Robolectric.buildService(CallService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, CallService::class.java), service.get().onBind(Intent()))
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
                shadowOf(app).nextStartedService?.let { service.get().onStartCommand(it, 0, 1) }
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })

        val activity = placeVideoCall(conversationId)
        val callService = service.get()
        assertTrue("the call is started on the backend and its room joined", SignedInUser.idleUntil(30) {
            callService.localParticipant != null
        })
        assertEquals(CallState.CALLING, callService.callState)

        // Ana accepts on her device and comes into the room
        api("video-calls-api", "POST", "video-calls/accept/$myId?mode=love", anaToken)
        assertTrue("Ana appears in the call", SignedInUser.idleUntil(30) { callService.callState == CallState.CONNECTED })
        assertEquals(anaSub, callService.remoteIdentity)

        // the user taps the end button of the call screen
        val options = activity.findViewById<RecyclerView>(R.id.optionsRecycler)
        val endIndex = (options.adapter as app.calls.options.CallOptionsAdapter).options.indexOfFirst { it.type == "end_call" }
        options.findViewHolderForAdapterPosition(endIndex)!!.itemView.findViewById<ImageButton>(R.id.close_button).performClick()
        assertTrue("the call screen closes", SignedInUser.idleUntil(30) { activity.isFinishing })
        assertEquals(CallState.CALL_ENDED, callService.callState)
        val messages = api("chat-api", "GET", "conversations/$conversationId/messages", anaToken).toString()
        assertTrue("the ended call is in Ana's conversation: $messages", messages.contains("\"type\":\"call\""))
        println("Ana's conversation after the call: $messages")
    }

    @Test
    fun aVideoCallIsNotPlacedWhenTheCameraIsDenied() {
        val app = RuntimeEnvironment.getApplication()
        val conversationId = anaMatchedAndCallable().conversationId

        // the user has let the app use the microphone and bluetooth, not yet the camera
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT)
        val activity = placeVideoCall(conversationId)

        // asked for them, the user allows everything but the camera: no call is placed and the call screen closes
        val request = shadowOf(activity).lastRequestedPermission
        val answers = request.requestedPermissions.map {
            if (it == Manifest.permission.CAMERA) PackageManager.PERMISSION_DENIED else PackageManager.PERMISSION_GRANTED
        }.toIntArray()
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, answers)
        assertTrue("the call screen closes", SignedInUser.idleUntil(30) { activity.isFinishing })
        assertTrue("no call service is started", generateSequence { shadowOf(app).nextStartedService }
            .none { it.component?.className == CallService::class.java.name })
    }

    @Test
    fun theIncomingCallServiceRestartedWithoutItsIntentStillShowsItsNotification() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // the system restarts the sticky service after its process died: onStartCommand gets no intent
        val service = Robolectric.buildService(IncomingCallNotificationService::class.java).create().get()
        service.onStartCommand(null, 0, 1)
        assertNotNull("the service runs in the foreground", shadowOf(service).lastForegroundNotification)
    }
}
