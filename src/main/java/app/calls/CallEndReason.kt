/*
 * Lists the ways a call can end, each paired with a lowercase string code.
 */
package app.calls

enum class CallEndReason(val type: String) {
    DEFAULT("default"),
    DURATION_LIMIT_REACHED("duration_limit_reached"),
    CALLING_LIMIT_REACHED("calling_limit_reached"),
    CALLER_CANCELLED("caller_cancelled"),
    RECEIVER_DENIED("receiver_denied")
}
