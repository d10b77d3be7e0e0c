package userevents

import app.model.MatchesNotificationEvent
import cb.b

/**
 * The event name is fixed; only the data payload varies per instance.
 */
class UserMatchEvent(@b("data") val data: MatchesNotificationEvent) {

    @b("eventName")
    private val eventName = "users.newMatch"
}
