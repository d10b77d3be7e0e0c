package userevents

import app.model.LikedYouNotificationEvent
import cb.b

/**
 * The event name is fixed; only the data payload varies per instance.
 */
class UserLikeEvent(@b("data") val data: LikedYouNotificationEvent) {

    @b("eventName")
    private val eventName = "users.newLike"
}
