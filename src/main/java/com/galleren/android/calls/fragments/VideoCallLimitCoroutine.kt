/*
 * Ends a call one second after it starts running and, when the result shows the duration limit was
 * reached, leads the user toward premium. The connection is dropped first. If premium can be used,
 * the survey state in the fragment's HomeViewModel chooses between setting a review flag and
 * returning, or counting the call and opening the premium screen. Without premium, only a logged
 * event is posted. Every path except the survey one finishes CallActivity with a true result.
 */
package com.galleren.android.calls.fragments

import android.content.Intent
import android.os.Handler
import android.os.Looper
import analytics.EventScreen
import api.response.ApiOutcome
import app.calls.CallEndReason
import app.data.models.PollfishSurveyState
import app.home.viewmodel.HomeViewModel
import app.premium.PremiumTrigger
import app.premium.billing.launchPremium
import app.util2.getExpirationTime
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.calls.CallActivity
import com.galleren.android.premium_subscription.PremiumActivity
import kotlinx.coroutines.delay
import unnamed.LogHelper
import upsell.items.PremiumItemsAdapter

class VideoCallLimitCoroutine(private val fragment: OngoingCallFragment, private val durationResult: ApiOutcome<String>) {
    suspend fun execute() {
        // Short delay before closing the call
        delay(1000)
        fragment.getOngoingCallViewModel().disconnect()
        // durationResult is cast to Success, so any other outcome throws here; its data string is
        // compared with the duration-limit end reason's type.
        if ((durationResult as ApiOutcome.Success<*>).data == CallEndReason.DURATION_LIMIT_REACHED.type) {
            if (DuaApplication.getInstance().canUsePremium()) {
                // Every survey read and update goes through fragment.callViewModel, cast to
                // HomeViewModel on each use.
                when((fragment.callViewModel.value as HomeViewModel).getSurveyStatus()) {
                    PollfishSurveyState.POLLFISH_SURVEY_SHOULD_SHOW -> {
                        (fragment.callViewModel.value as HomeViewModel).setReviewFlag()
                        (fragment.callViewModel.value as HomeViewModel).resetSurveyCount()
                        // Returning here skips finishWithResult, so on this path the activity
                        // stays open after the disconnect.
                        return
                    }
                    PollfishSurveyState.POLLFISH_SURVEY_SHOULD_NOT_SHOW -> {
                        (fragment.callViewModel.value as HomeViewModel).increaseSurveyCount()
                    }
                    else -> {}
                }
                // Any other survey state, including the one that just raised the count, reaches
                // here; the intent carries getExpirationTime() and the caller's name, which may be
                // null.
                val intent = Intent(fragment.requireContext(), PremiumActivity::class.java)
                intent.putExtra("VIDEO_CALL_COUNTER_RESET_TIME", getExpirationTime())
                intent.putExtra("VIDEO_CALL_NAME", fragment.getCallModel().caller?.name)
                this@VideoCallLimitCoroutine.fragment.requireActivity().launchPremium(
                        PremiumItemsAdapter.ItemType.VIDEO_CALLS_ITEM,
                        EventScreen.FINISHED_ONE_FREE_MIN_IN_CALL,
                        PremiumTrigger.FINISHED_ONE_FREE_MIN_IN_CALL.id,
                        intent
                    )
            } else {
                LogHelper.postEvent(R.string.logger_videoLimitReached, 1, Handler(Looper.getMainLooper()))
            }
        }
        (fragment.requireActivity() as CallActivity).finishWithResult(true)
    }
}
