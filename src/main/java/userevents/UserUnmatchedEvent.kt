package userevents

import app.model.LoveRequest
import cb.b

/**
 * The event name is fixed; only the data payload varies per instance.
 */
class UserUnmatchedEvent(@b("data") val data: LoveRequest) {

    @b("eventName")
    private val eventName = "users.unmatched"

}
