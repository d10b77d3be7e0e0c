/*
 * Maps each message type to its wire string, for example MISSED_CALL to "missed-call".
 */
package app.social

enum class MessageType(val value: String) {
    GIF("giphy"),
    TEXT("txt"),
    CALL("call"),
    MISSED_CALL("missed-call"),
    CALLS_ALLOWED("calls-allowed"),
    CALLS_DISALLOWED("calls-disallowed"),
    DENIED_CALL("denied-call")
}
