/*
 * Holds the rateApp event name as a string value.
 */
package app.data.models

enum class RateAppEvent(val value: String) {
    RATE_APP("rateApp")
}
