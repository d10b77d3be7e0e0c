/*
 * Kinds of call failure, each with a string code; one code is uppercase.
 */
package app.calls

enum class CallError(val value: String) {
    USER_VIDEO_CALLS_LIMIT_REACHED("user_video_calls_limit_reached"),
    USER_VIDEO_CALLS_NOT_ALLOWED("USER_VIDEO_CALLS_NOT_ALLOWED"),
    USER_BUSY("user_busy")

}
