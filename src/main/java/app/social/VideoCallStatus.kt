/*
 * Maps each video-call status to its server string.
 */
package app.social

enum class VideoCallStatus(val value: String) {
    VIDEO_CALLS_ALREADY_ALLOWED("video-calls-already-allowed"),
    INTERACTION_WITH_BOT_BLOCKED("interaction-with-bot-blocked")
}
