/*
 * Routes taps on call notification actions: it reads an action string and a CallModel from the
 * broadcast intent, then either opens CallActivity or reports a rejected call. Accept and incoming
 * both copy the same two extras and the action onto a new-task intent started through
 * startActivityLogged, but only accept also stops IncomingCallNotificationService. Cancel sends an
 * "end_call_action" broadcast with an EndCallBody built from the call's conversation id and the
 * receiver-denied reason. It then clears the app's notifications.
 */
package com.galleren.android.calls.broadast_receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.calls.CallEndReason
import com.galleren.android.calls.CallActivity
import com.galleren.android.calls.models.EndCallBody
import com.galleren.android.calls.services.IncomingCallNotificationService
import com.galleren.android.firebase.model.CallModel
import com.safedk.android.utils.Logger

class CallNotificationActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // Reads which notification action was triggered
        if (intent == null || intent.extras == null) {
            return
        }
        val action = intent.getStringExtra("call_response_action_key")
        val callData = intent.getParcelableExtra<CallModel>("call_notification_data_key")
        // With no action string nothing is done; callData may still be null past this point, so
        // the accept and incoming branches each check it themselves.
        if (action == null) return

        // Turn the chosen action into a new intent
        when {
            (action == "call_accept_action" && callData != null) -> {
                try {
                    val intent = Intent(context, CallActivity::class.java)
                    intent.putExtra("call_response_action_key", "call_accept_action")
                    intent.putExtra("call_notification_data_key", callData)
                    intent.action = "call_accept_action"
                    // A broadcast receiver's context is not an Activity, and Android refuses to
                    // start an activity from such a context unless FLAG_ACTIVITY_NEW_TASK is set.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivityLogged(context, intent)
                    // Stop the incoming call service once the call is accepted
                    context.stopService(Intent(context, IncomingCallNotificationService::class.java))
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                }
            }
            (action == "call_incoming_action" && callData != null) -> {
                try {
                    val intent = Intent(context, CallActivity::class.java)
                    intent.putExtra("call_response_action_key", "call_incoming_action")
                    intent.putExtra("call_notification_data_key", callData)
                    intent.action = "call_incoming_action"
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivityLogged(context, intent)
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                }
            }
            (action == "call_cancel_action") -> {
                // The intent names no component, only the "end_call_action" action, so it reaches
                // whichever receivers are registered for that action.
                val endCallIntent = Intent()
                endCallIntent.action = "end_call_action"
                val endCallBody = EndCallBody(false, callData?.conversationId!!, CallEndReason.RECEIVER_DENIED.type)
                endCallIntent.putExtra("end_call_action", endCallBody)
                context.sendBroadcast(endCallIntent)
                val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context.applicationContext)
                // cancelAll removes every notification the app has posted, not only the one for
                // this call.
                notificationManager.cancelAll()
            }
        }
    }

    companion object {
        // Logs the call and starts the activity when an intent is given
        @JvmStatic
        fun startActivityLogged(context: Context, intent: Intent?) {
            // The debug line is written before the null check, so it is logged even when no
            // activity is started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
