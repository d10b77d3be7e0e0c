package unnamed

import analytics2.AnalyticsEvent
import analytics2.logEnumEventWithParams

/**
 * Logs event with the single parameter name set to value.
 */
fun sendEvent(name: String, value: String?, event: AnalyticsEvent) {
    logEnumEventWithParams(event, mapOf(name to value))
}
