/*
 * Receives the outcome of the device deletion started from the login info sheet. On true it wipes
 * local account data, logs a regular logout as two analytics events and dismisses the helper. On
 * false it dismisses the helper and shows a generic error toast, built with a main-looper Handler.
 */
package app.login

import android.os.Handler
import android.os.Looper
import analytics.ClevertapEvents
import analytics.ProfileCreationFlow
import analytics2.AnalyticsEvent
import analytics2.logEnumEventWithParams
import analytics2.TrackingEvent
import com.galleren.android.R
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.login.fragments.LoginInfoBottomSheetFragment
import unnamed.ToastUtils

class LogoutResultHandler(private val fragment: LoginInfoBottomSheetFragment) : (Boolean) -> Unit {
    override fun invoke(obj: Boolean) {
        if (obj) {
            fragment.duaAccount.deleteAllData()
            logEnumEventWithParams(
                AnalyticsEvent.LOG_OUT_REGULAR,
                mapOf(TrackingEvent.LOG_OUT_REGULAR_COUNT.value to 1L)
            )
            val resolvePremiumType = ClevertapEvents.resolvePremiumType(fragment.viewModel.user.value)
            val value = ProfileCreationFlow.REGULAR.values
            val cee = ClevertapEventEnum.LOG_OUT
            // The second event carries the premium type and the logout type REGULAR.
            val pairs = arrayOf(
                ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to resolvePremiumType,
                ClevertapEventPropertyEnum.LOG_OUT_TYPE.propertyName to value
            )
            ClevertapEvents.pushEvent(cee, mapOf(*pairs))
            fragment.helper?.dismiss()
            // Returning here skips the failure path below, so the helper is dismissed only once
            // for each outcome.
            return
        }
        fragment.helper?.dismiss()
        ToastUtils.showToast(
            0, 1,
            fragment.getResources().getString(
                R.string.smthg_went_wrong
            ),
            Handler(Looper.getMainLooper())
        )
    }
}
