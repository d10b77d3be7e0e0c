/*
 * Stages of a call's lifecycle, each carrying a lowercase string type.
 */
package app.calls

enum class CallState(val type: String) {
    IDLE("idle"),
    CALLING("calling"),
    CONNECTING("connecting"),
    CONNECTED("connected"),
    CALL_ENDED("call_ended"),
    NO_ANSWER("no_answer"),
}
