/*
 * Top-level helpers that send analytics events to Firebase Analytics through the instance from
 * FirebaseAnalyticsHolder. Each logEvent-based helper adds the application's stored string under
 * the TrackingEvent.COMMUNITY key before sending. The map-based helpers flatten their parameters
 * with toBundle, while logScreenView builds its Bundle directly. logSignUpOrSignIn and
 * logSetupOrSignIn do nothing for a null auth method; otherwise they build a parameter map for
 * logEnumEventWithParams, and logSignUpOrSignIn falls back to sendEvent when no popup source is
 * given.
 */
package analytics2

import android.os.Bundle
import auth.AuthMethod
import com.galleren.android.application.DuaApplication
import com.google.firebase.analytics.FirebaseAnalytics
import unnamed.sendEvent
import tracking.FirebaseAnalyticsHolder

@JvmField
val environments = arrayOf("dev", "qa")

// Copies Long, String and Boolean (as 1/0) values into a Bundle; other values and null keys are skipped
private fun Map<out String?, Any?>.toBundle(): Bundle {
    val bundle = Bundle()
    // Long and Boolean values both become long entries, so true arrives as 1L; an Int such as the
    // literal 5, a Double or a null value matches no branch and is dropped without any error.
    for ((key, value) in this) {
        when (value) {
            is Long -> if (key != null) bundle.putLong(key, value)
            is String -> if (key != null) bundle.putString(key, value)
            is Boolean -> if (key != null) bundle.putLong(key, if (value) 1L else 0L)
        }
    }
    return bundle
}

fun logCustomEvent(eventName: String) {
    // Flavour check; its result is not used
    environments.contains("prod")
    val params = linkedMapOf<String, Any>()
    params[TrackingEvent.COMMUNITY.value] =
        DuaApplication.getInstance().getStoredString()
    FirebaseAnalyticsHolder.getAnalytics().logEvent(eventName, params.toBundle())
}

fun logCustomEventWithParams(eventName: String, params: Map<String, Any>) {
    // Flavour check; its result is not used
    environments.contains("prod")
    val eventParams = linkedMapOf<String, Any>()
    eventParams.putAll(params)
    // Set after putAll, so it overwrites any caller-supplied entry under the COMMUNITY key.
    eventParams[TrackingEvent.COMMUNITY.value] =
        DuaApplication.getInstance().getStoredString()
    FirebaseAnalyticsHolder.getAnalytics().logEvent(eventName, eventParams.toBundle())
}

fun logEnumEvent(eventName: AnalyticsEvent) {
    // Flavour check; its result is not used
    environments.contains("prod")
    val params = linkedMapOf<String, Any>()
    params[TrackingEvent.COMMUNITY.value] =
        DuaApplication.getInstance().getStoredString()
    // The enum's value string, not its constant name, becomes the event name.
    FirebaseAnalyticsHolder.getAnalytics().logEvent(eventName.value, params.toBundle())
}

fun logEnumEventWithParams(eventName: AnalyticsEvent, params: Map<String, Any?>) {
    // Flavour check; its result is not used
    environments.contains("prod")
    // Values may be null here; toBundle skips them, so a null SIGN_IN_SOURCE from logSetupOrSignIn
    // is left out of the event.
    val eventParams = linkedMapOf<String, Any?>()
    eventParams.putAll(params)
    // As in logCustomEventWithParams, this replaces any COMMUNITY entry the caller passed.
    eventParams[TrackingEvent.COMMUNITY.value] =
        DuaApplication.getInstance().getStoredString()
    FirebaseAnalyticsHolder.getAnalytics().logEvent(eventName.value, eventParams.toBundle())
}

fun logScreenView(screen: String) {
    // Flavour check; its result is not used
    environments.contains("prod")
    // The screen string is stored as both the screen name and the screen class parameter.
    val params = Bundle()
    params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen)
    params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screen)
    params.putString(
        TrackingEvent.COMMUNITY.value,
        DuaApplication.getInstance().getStoredString()
    )
    FirebaseAnalyticsHolder.getAnalytics().logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
}

fun logSignUpOrSignIn(
    method: AuthMethod?,
    eventName: AnalyticsEvent,
    trackingEventSource: PopupType?
) {
    // A null method logs nothing at all, even when a source is given.
    method?.let {
        // With a popup source, the medium and the source go out as two parameters of one event;
        // without a source, sendEvent receives the medium key, the method name and the event.
        if (trackingEventSource != null) {
            logEnumEventWithParams(
                eventName,
                mapOf(
                    TrackingEvent.SIGN_UP_OR_SIGN_IN_MEDIUM.value to it.methodName,
                    TrackingEvent.SIGN_IN_SOURCE.value to trackingEventSource.value
                )
            )
        } else {
            sendEvent(
                TrackingEvent.SIGN_UP_OR_SIGN_IN_MEDIUM.value,
                it.methodName,
                eventName
            )
        }
    }
}

fun setUserId(cognitoUserid: String) {
    FirebaseAnalyticsHolder.getAnalytics().setUserId(cognitoUserid)
}


fun logSetupOrSignIn(
    method: AuthMethod?,
    eventName: AnalyticsEvent,
    trackingEventSetupSource: LogoutSource?,
    trackingEventSource: PopupType?
) {
    method?.let {
        // This when is an expression with no else, so its branches must cover every AuthMethod
        // constant; adding a constant will not compile until it is mapped here.
        val fieldName = when (it) {
            AuthMethod.EMAIL -> TrackingEvent.EMAIL.value
            AuthMethod.PHONE -> TrackingEvent.PHONE.value
            AuthMethod.FACEBOOK -> TrackingEvent.FACEBOOK.value
            AuthMethod.GOOGLE -> TrackingEvent.GOOGLE.value
        }
        // The setup source takes precedence, so when both sources are given only SETUP_SOURCE is
        // sent. Either way the method's key carries 1L, e.g. EMAIL gives
        // {TrackingEvent.EMAIL.value: 1} plus the source entry.
        if (trackingEventSetupSource != null)
            logEnumEventWithParams(
                eventName,
                mapOf(
                    fieldName to 1L,
                    TrackingEvent.SETUP_SOURCE.value to trackingEventSetupSource.value
                )
            )
        else
            logEnumEventWithParams(
                eventName,
                mapOf(
                    fieldName to 1L,
                    TrackingEvent.SIGN_IN_SOURCE.value to trackingEventSource?.value
                )
            )
    }
}
