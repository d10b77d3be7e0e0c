/*
 * Tests that PushMessageParser resolves notification actions to types and payloads. Every case is
 * built twice, once as an FCM RemoteMessage and once as a Bundle, and both parsers must agree. The
 * payload's form depends on the type: a ConversationData, a list of MatchesNotificationEvent, the
 * action string itself, or a parsed model object. An unknown or missing action gives NONE with the
 * string "NONE" as payload.
 */
package app.model

import android.os.Bundle
import app.notification.NotificationType
import com.galleren.android.chat.model.ConversationData
import com.galleren.android.clevertap.PurchaselyPaywalllModel
import com.galleren.android.firebase.model.CallModel
import com.galleren.android.firebase.model.NewLocalSubscriptionModel
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The parsing rules a push rests on: each action group resolves to its type and payload, from the message FCM
 * hands over and from the extras of the tapped notification alike; an unknown action (matching is exact) is NONE.
 */
@RunWith(RobolectricTestRunner::class)
class PushMessageParserTest {
    /**
     * Both carriers hold the same "action" and "jsonData" keys. The address passed to
     * RemoteMessage.Builder is only the builder's required recipient.
     */
    private fun both(action: String, jsonData: String): List<PushMessageParser> = listOf(
        PushMessageParser(RemoteMessage.Builder("fcm@gcm.googleapis.com").setData(mapOf("action" to action, "jsonData" to jsonData)).build()),
        PushMessageParser(Bundle().apply { putString("action", action); putString("jsonData", jsonData) }),
    )

    @Test
    fun eachActionGroupResolvesToItsTypeAndPayload() {
        // The conversation id c1 is checked on conversationMember, so the "conversation" object is
        // what fills that field.
        val message = """{"conversation":{"id":"c1","userId":"u2","name":"Ana","type":"default"},""" +
            """"message":{"id":"m1","content":"Hi","conversationId":"c1","senderUserId":"u2","type":"txt"}}"""
        for (p in both("chat.newMessage", message)) {
            assertEquals(NotificationType.MESSAGE, p.type)
            assertEquals("c1", (p.payload as ConversationData).conversationMember.id)
        }
        // The match payload is a JSON array. single() requires exactly one
        // MatchesNotificationEvent in the parsed list, with its nested user's cognitoUserId
        // carried through.
        val match = """[{"receiverUserId":"u1","data":{"id":7,"time":1,"user":{"id":2,"cognitoUserId":"u2","firstName":"Ana"}}}]"""
        for (p in both("users.newMatch", match)) {
            assertEquals(NotificationType.MATCH, p.type)
            assertEquals("u2", (p.payload as List<*>).filterIsInstance<MatchesNotificationEvent>().single().data!!.user!!.cognitoUserId)
        }
        // For grouped likes the payload is the action string, not anything parsed from jsonData.
        // An empty "{}" is enough here and in the cases below that only check the payload's class.
        for (p in both("users.newGroupedLikes", "{}")) {
            assertEquals(NotificationType.NEW_GROUPED_LIKES, p.type)
            assertEquals("users.newGroupedLikes", p.payload)
        }
        for (p in both("videoCalls.newVideoCall", "{}")) {
            assertEquals(NotificationType.VIDEOCALLS_NEWVIDEOCALL, p.type)
            assertTrue(p.payload is CallModel)
        }
        for (p in both("counters.counterReset", "{}")) {
            assertEquals(NotificationType.COUNTER_RESET, p.type)
            assertTrue(p.payload is ItemFilter)
        }
        // The JSON key placement_id lands in the model's placementId.
        for (p in both("purchaselyPaywall", """{"placement_id":"premium_home"}""")) {
            assertEquals(NotificationType.PURCHASELY_PAYWALL, p.type)
            assertEquals("premium_home", (p.payload as PurchaselyPaywalllModel).placementId)
        }
        for (p in both("in-app-purchases.newLocalSubscription", "{}")) {
            assertEquals(NotificationType.NEW_LOCAL_SUBSCRIPTION, p.type)
            assertTrue(p.payload is NewLocalSubscriptionModel)
        }
    }

    @Test
    fun anUnknownActionIsNone() {
        // Each unknown action string is checked from both carriers.
        for (action in listOf("users.newlikereceived", "somethingElse")) for (p in both(action, "{}")) {
            assertEquals(NotificationType.NONE, p.type)
            assertEquals("NONE", p.payload)
        }
        // There is no "action" key at all, only jsonData, and only the RemoteMessage side is
        // checked.
        val noAction = PushMessageParser(RemoteMessage.Builder("fcm@gcm.googleapis.com").setData(mapOf("jsonData" to "{}")).build())
        assertEquals(NotificationType.NONE, noAction.type)
    }
}
