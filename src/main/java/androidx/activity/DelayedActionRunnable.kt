/*
 * Wraps a target and an integer code so that run() can later perform one action on that target.
 * The actions are recreating an activity, showing a progress bar, invalidating computed LiveData,
 * moving in-call controls, or timing out an unanswered call. They also include opening a trophy
 * dialog, focusing a phone input, or counting down a latch. Both values are public fields fixed at
 * construction, and run() casts target to the class its code expects, so a mismatched target
 * throws ClassCastException. Any code without its own branch treats target as a CountDownLatch.
 */
package androidx.activity

import android.app.Activity
import android.os.Bundle

import androidx.core.app.ActivityCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.ComputableLiveData

import com.galleren.android.calls.fragments.OngoingCallFragment
import com.galleren.android.calls.models.EndCallBody
import com.galleren.android.calls.services.CallService
import com.galleren.android.home.HomeActivity
import com.galleren.android.signup.fragment.InputPhoneFragment
import com.galleren.android.views.TrophyDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import io.purchasely.google.BillingRepository

import java.util.concurrent.CountDownLatch

import timber.log.Timber

import app.calls.CallEndReason

import calls.endcall.endCall

/**
 * Runs one of several deferred actions on [target], selected by [type].
 */
public class DelayedActionRunnable(target: Any, type: Int) : Runnable {
    @JvmField
    public val type: Int = type

    @JvmField
    public val target: Any = target

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            1 -> ActivityCompat.recreate(target as Activity)
            2 -> (target as ContentLoadingProgressBar).show()
            3 -> (target as ComputableLiveData<*>).invalidate()
            7 -> {
                val fragment = target as OngoingCallFragment
                // Moves the controls to the drag start minus the button translation; binding!!
                // throws if the binding is null.
                fragment.binding!!.controlsContainer.y = fragment.dragStartY - fragment.buttonTranslationY
            }
            8 -> {
                val service = target as CallService
                // The loop blocks whichever thread runs it, checking once a second, until that
                // thread is interrupted; an interrupt during the sleep lands in the catch below.
                try {
                    // Ends an unanswered outgoing call after 20 seconds of ringing
                    while (!Thread.currentThread().isInterrupted) {
                        val ringingStartedAt = service.ringStartedAt
                        if (ringingStartedAt != null) {
                            // Whole seconds since ringing began: started at 5000 ms with now at
                            // 25999 ms gives 20, which ends the call, while 24999 ms gives 19 and
                            // keeps ringing.
                            val duration = (System.currentTimeMillis() - ringingStartedAt.toLong()) / 1000L
                            Timber.tag("CallService").d("duration: $duration")
                            val callModel = service.callModel
                            // Only the calling side times out; on the receiving side the loop
                            // keeps polling without acting.
                            if (duration >= 20L && service.isCaller) {
                                // The player is stopped, then released, then cleared, and each
                                // step is skipped if the player is already null.
                                val ringtonePlayer = service.ringtonePlayer
                                if (ringtonePlayer != null) {
                                    ringtonePlayer.stop()
                                }
                                val ringtonePlayer2 = service.ringtonePlayer
                                if (ringtonePlayer2 != null) {
                                    ringtonePlayer2.release()
                                }
                                service.ringtonePlayer = null
                                val body = EndCallBody(true, callModel.conversationId, CallEndReason.CALLING_LIMIT_REACHED.type)
                                service.scope.launch(Dispatchers.IO) { service.endCall(body) }
                                // Clearing ringStartedAt keeps later iterations from launching a
                                // second end-call request.
                                service.ringStartedAt = null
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
                // The limit goes to the dialog as a string argument, and the activity becomes its
                // listener before it is shown.
                val interactionLimit = activity.homeViewModel.interactionLimit.toString()
                val trophyDialog = TrophyDialog()
                val bundle = Bundle()
                bundle.putString("interaction_limit", interactionLimit)
                trophyDialog.arguments = bundle
                trophyDialog.listener = activity
                trophyDialog.show(activity.supportFragmentManager, "TrophyDialog")
            }
            10 -> {
                val fragment = target as InputPhoneFragment
                fragment.binding!!.input2.requestFocus()
            }
            15 -> BillingRepository.RetryPolicies.a(target as () -> Unit)
            else -> (target as CountDownLatch).countDown()
        }
    }
}
