package androidx.activity

import android.app.Activity
import android.os.Bundle

import androidx.core.app.ActivityCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.ComputableLiveData
import androidx.room.InvalidationTracker
import androidx.room.QueryInterceptorDatabase
import androidx.room.QueryInterceptorStatement

import com.galleren.android.calls.fragments.OngoingCallFragment
import com.galleren.android.calls.models.EndCallBody
import com.galleren.android.calls.services.CallService
import com.galleren.android.home.HomeActivity
import com.galleren.android.signup.fragment.InputPhoneFragment
import com.galleren.android.views.TrophyDialog
import com.google.android.exoplayer2.ui.spherical.SphericalGLSurfaceView
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import com.twilio.video.ScreenCapturer

import coroutine.e_2
import coroutine.s0_2

import io.purchasely.google.BillingRepository

import java.util.concurrent.CountDownLatch

import app.log.a_2

import reasons.EndCallReason

import calls.endcall.EndCallCoroutine

import ua.m_2

/**
 * Runs one of several deferred actions on [target], selected by [type].
 */
public class g_2(target: Any, type: Int) : Runnable {
    @JvmField
    public val type: Int = type

    @JvmField
    public val target: Any = target

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            0 -> FullyDrawnReporter.a(target as FullyDrawnReporter)
            1 -> ActivityCompat.a(target as Activity)
            2 -> ContentLoadingProgressBar.d(target as ContentLoadingProgressBar)
            3 -> ComputableLiveData.a(target as ComputableLiveData<*>)
            4 -> InvalidationTracker.a(target as InvalidationTracker)
            5 -> QueryInterceptorDatabase.g(target as QueryInterceptorDatabase)
            6 -> QueryInterceptorStatement.d(target as QueryInterceptorStatement)
            7 -> {
                val fragment = target as OngoingCallFragment
                // Moves the controls to the drag start minus the button translation.
                fragment.binding!!.controlsContainer.y = fragment.dragStartY - fragment.buttonTranslationY
            }
            8 -> {
                val service = target as CallService
                try {
                    // Ends an unanswered outgoing call after 20 seconds of ringing
                    while (!Thread.currentThread().isInterrupted) {
                        // Runs until interrupted; an interrupt during sleep ends the loop through
                        // the catch below.
                        val ringingStartedAt = service.ringingStartedAt
                        if (ringingStartedAt != null) {
                            // Whole seconds since ringing started, truncated, e.g. 20999 ms gives
                            // 20.
                            val duration = (System.currentTimeMillis() - ringingStartedAt.toLong()) / 1000L
                            val logger = a_2.a
                            logger.i("CallService")
                            logger.b("duration: $duration")
                            val callModel = service.callModel
                            // Only the caller's side ends an unanswered call, after 20 seconds of
                            // ringing.
                            if (duration >= 20L && service.isCaller) {
                                val ringtonePlayer = service.ringtonePlayer
                                if (ringtonePlayer != null) {
                                    ringtonePlayer.stop()
                                }
                                val ringtonePlayer2 = service.ringtonePlayer
                                if (ringtonePlayer2 != null) {
                                    ringtonePlayer2.release()
                                }
                                // Cleared after stop and release so the same player is never
                                // released twice.
                                service.ringtonePlayer = null
                                val body = EndCallBody(true, callModel.conversationId, EndCallReason.CALLING_LIMIT_REACHED.type)
                                e_2.b(service.scope, s0_2.b_4, null, EndCallCoroutine(body, service, null), 2)
                                // Cleared so later ticks skip this block and the end-call request
                                // goes out only once.
                                service.ringingStartedAt = null
                                val ringingThread = service.ringingThread
                                if (ringingThread != null) {
                                    ringingThread.interrupt()
                                }
                            }
                        }
                        Thread.sleep(1000L)
                    }
                } catch (e: InterruptedException) {
                    println("Exception handled $e")
                }
            }
            9 -> {
                val activity = target as HomeActivity
                val interactionLimit = activity.homeViewModel2.interactionLimit.toString()
                val trophyDialog = TrophyDialog()
                val bundle = Bundle()
                // The limit is handed to the dialog as a string argument, and the activity
                // receives its callbacks.
                bundle.putString("interaction_limit", interactionLimit)
                trophyDialog.arguments = bundle
                trophyDialog.listener = activity
                trophyDialog.show(activity.supportFragmentManager, "TrophyDialog")
            }
            10 -> {
                val fragment = target as InputPhoneFragment
                fragment.binding!!.phoneNumberInput.requestFocus()
            }
            11 -> {
                val view = target as SphericalGLSurfaceView
                // Nothing happens unless view.j is set; a second run after cleanup does nothing.
                val surface = view.j
                if (surface != null) {
                    val videoComponent = view.k
                    if (videoComponent != null) {
                        // The surface is cleared from view.k before it and the texture are
                        // released.
                        videoComponent.clearVideoSurface(surface)
                    }
                    val surfaceTexture = view.i
                    val oldSurface = view.j
                    if (surfaceTexture != null) {
                        surfaceTexture.release()
                    }
                    if (oldSurface != null) {
                        oldSurface.release()
                    }
                    // Nulled so the released objects are not used or released again.
                    view.i = null
                    view.j = null
                }
            }
            12 -> {
                val trace = target as AppStartTrace
                // Sets trace.s first, so everything below runs once even if this is posted again.
                if (trace.s == null) {
                    trace.s = Timer()
                    val builder = m_2.S()
                    builder.t("_experiment_onDrawFoQ")
                    builder.r(trace.d().c)
                    val startTimer = trace.d()
                    val drawTimer = trace.s
                    // Metric value is drawTimer.d minus startTimer.d.
                    builder.s(drawTimer.d - startTimer.d)
                    val metric = builder.j()
                    val traceBuilder = trace.g
                    traceBuilder.p(metric)
                    if (trace.j != null) {
                        val classLoadBuilder = m_2.S()
                        classLoadBuilder.t("_experiment_procStart_to_classLoad")
                        classLoadBuilder.r(trace.d().c)
                        val processStart = trace.d()
                        val classLoad = trace.a()
                        // Recorded only when trace.j is set; value is classLoad.d minus
                        // processStart.d.
                        classLoadBuilder.s(classLoad.d - processStart.d)
                        traceBuilder.p(classLoadBuilder.j())
                    }
                    // Stored as the string "true" or "false".
                    val foreground = if (trace.x) "true" else "false"
                    traceBuilder.l()
                    m_2.D(traceBuilder.d).put("systemDeterminedForeground", foreground)
                    traceBuilder.q(trace.v, "onDrawCount")
                    val session = trace.t.c()
                    traceBuilder.l()
                    m_2.E(traceBuilder.d, session)
                    trace.f(traceBuilder)
                }
            }
            13 -> com.ironsource.mediationsdk.testSuite.e.b.c(target as com.ironsource.mediationsdk.testSuite.c.a_2)
            14 -> ScreenCapturer.a(target as ScreenCapturer)
            // Every type outside 0 to 15 casts target to CountDownLatch, so any other target type
            // throws ClassCastException.
            15 -> BillingRepository.RetryPolicies.a(target as () -> Unit)
            else -> (target as CountDownLatch).countDown()
        }
    }
}
