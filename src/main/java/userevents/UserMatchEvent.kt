/*
 * Gson-serialized event carrying a MatchesNotificationEvent under "data", with eventName fixed to
 * users.newMatch.
 */
package userevents

import app.model.MatchesNotificationEvent
import com.google.gson.annotations.SerializedName

class UserMatchEvent(@SerializedName("data") val data: MatchesNotificationEvent) {

    @SerializedName("eventName")
    private val eventName = "users.newMatch"
}
