/*
 * Wraps a target object and an integer code so that run() can later perform one action on that
 * target, chosen by the code. The actions are pressing back on a dialog, rebuilding a toolbar
 * menu, starting a media codec, resetting an in-call drag layout, polling a call's duration, or
 * flushing pending list changes. Both values are fixed public fields, and run() casts target to
 * the class its code expects, so a mismatched target throws ClassCastException. A code without its
 * own branch passes target on as a no-argument function.
 */
package androidx.activity

import android.content.Intent
import android.media.MediaCodec

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import analytics2.AnalyticsEvent
import analytics2.logEnumEvent

import com.galleren.android.calls.fragments.OngoingCallFragment
import com.galleren.android.calls.models.EndCallBody
import com.galleren.android.calls.services.CallService
import com.galleren.android.disabled.ui.InappropriatePicturesFragment
import com.pollfish.internal.c0_2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

import app.calls.CallEndReason

import calls.endcall.endCall

/**
 * Runs one of several deferred actions on [target], selected by [type].
 */
public class DeferredActionRunnable(target: Any, type: Int) : Runnable {
    @JvmField
    public val type: Int = type

    @JvmField
    public val target: Any = target

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            0 -> (target as ComponentDialog).onBackPressed()
            1 -> (target as Toolbar).invalidateMenu()
            4 -> (target as MediaCodec).start()
            6 -> {
                val fragment = target as OngoingCallFragment
                // Puts the controls back at the drag start, then animates the small video
                // container from its current spot, passing the drag start minus the button
                // translation as the last argument; binding!! throws if the binding is null.
                fragment.binding!!.controlsContainer.y = fragment.dragStartY
                val x = fragment.binding!!.smallVideoViewContainer.x
                val y = fragment.binding!!.smallVideoViewContainer.y
                val smallVideoViewContainer = fragment.binding!!.smallVideoViewContainer
                fragment.animateToPosition(x, y, smallVideoViewContainer, fragment.dragStartY - fragment.buttonTranslationY)
            }
            7 -> {
                val service = target as CallService
                // The loop blocks whichever thread runs it until that thread is interrupted; an
                // interrupt during the sleep lands in the catch below.
                try {
                    // Reports the call duration every second until interrupted
                    while (!Thread.currentThread().isInterrupted) {
                        val connectedAt = service.connectedAt
                        if (connectedAt != null) {
                            // Whole seconds since connectedAt, truncated: connected at 1000 ms
                            // with now at 62500 ms gives 61500 / 1000 = 61.
                            val duration = (System.currentTimeMillis() - connectedAt.toLong()) / 1000L
                            Timber.tag("CallService").d("duration : $duration")
                            service.callDuration.postValue(duration)
                            val intent = Intent("call_state_filter")
                            intent.putExtra("call_duration_key", duration)
                            service.sendBroadcast(intent)
                            val model = service.callModel
                            // Only a non-premium call placed by this side is cut off at 60
                            // seconds; premium rooms and the receiving side keep reporting.
                            if (!model.isPremiumRoom && duration >= 60L && service.isCaller) {
                                logEnumEvent(AnalyticsEvent.END_CALL_MIN_FINISHED)
                                service.logCallDurationEvent(duration)
                                val body = EndCallBody(true, model.conversationId, CallEndReason.DURATION_LIMIT_REACHED.type)
                                service.scope.launch(Dispatchers.IO) { service.endCall(body) }
                                // Clearing connectedAt makes later iterations skip this block, so
                                // the end-call request launches once until connectedAt is set
                                // again.
                                service.connectedAt = null
                                val timeoutThread = service.timeoutThread
                                if (timeoutThread != null) {
                                    timeoutThread.interrupt()
                                }
                            }
                        }
                        Thread.sleep(1000L)
                    }
                } catch (e: InterruptedException) {
                    println("Exception handled $e")
                }
            }
            8 -> {
                val fragment = target as InappropriatePicturesFragment
                val minChanged = fragment.minChangedPosition
                // True when exactly one position is 3 or more: min 1 and max 4 notifies 4 items
                // from position 1, while both below 3 or both at least 3 notifies nothing.
                if ((minChanged >= 3 || fragment.maxChangedPosition >= 3) && (minChanged < 3 || fragment.maxChangedPosition < 3)) {
                    val recyclerView = fragment.binding!!.recycler
                    if (recyclerView != null) {
                        val adapter = recyclerView.adapter
                        if (adapter != null) {
                            val first = fragment.minChangedPosition
                            adapter.notifyItemRangeChanged(first, fragment.maxChangedPosition - first + 1)
                        }
                    }
                }
                // Both positions reset to -1 whether or not a notification was sent.
                fragment.minChangedPosition = -1
                fragment.maxChangedPosition = -1
            }
            else -> c0_2.a(target as () -> Unit)
        }
    }
}
