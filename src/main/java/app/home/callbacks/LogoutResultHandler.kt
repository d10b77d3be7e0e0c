/*
 * Handles the result of a logout. A regular logout wipes the account's data and reports the event
 * to two analytics sinks. Any other result only shows a generic error toast.
 */
package app.home.callbacks

import analytics.ClevertapEvents
import analytics.ProfileCreationFlow
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEventWithParams
import android.os.Handler
import android.os.Looper
import unnamed.ToastUtils
import com.galleren.android.R
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.home.HomeActivity

class LogoutResultHandler(private val activity: HomeActivity) : (Boolean) -> Unit {

    override operator fun invoke(isRegular: Boolean) {
        if (isRegular) {
            // Data is deleted before either event is logged, so both events are sent after the
            // wipe.
            activity.duaAccount.deleteAllData()
            logEnumEventWithParams(
                AnalyticsEvent.LOG_OUT_REGULAR,
                mapOf(TrackingEvent.LOG_OUT_REGULAR_COUNT.value to 1L)
            )
            // The premium type is resolved from the view model's current user value at the time of
            // the push, and the logout type is tagged as regular.
            ClevertapEvents.pushEvent(
                ClevertapEventEnum.LOG_OUT,
                mapOf(
                    ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to ClevertapEvents.resolvePremiumType(activity.homeViewModel.currentUser.value),
                    ClevertapEventPropertyEnum.LOG_OUT_TYPE.propertyName to ProfileCreationFlow.REGULAR.values
                )
            )
        } else {
            val message = activity.getString(R.string.smthg_went_wrong)
            // A main-looper Handler is passed so the toast is posted to the main thread, whatever
            // thread invokes this handler.
            ToastUtils.showToast(0, 1, message, Handler(Looper.getMainLooper()))
        }
    }
}
