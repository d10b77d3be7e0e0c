package analytics

import analytics2.AnalyticsEvent
import analytics2.logEnumEventWithParams

/**
 * Logs event with count under the countParam key, as the event's counted occurrence.
 */
fun incrementEventCount(countParam: String, count: Long, event: AnalyticsEvent) {
    logEnumEventWithParams(event, mapOf(countParam to count))
}
