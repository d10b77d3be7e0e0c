/*
 * Gson-serialized event carrying a LikedYouNotificationEvent under "data", with eventName fixed to
 * users.newLike.
 */
package userevents

import app.model.LikedYouNotificationEvent
import com.google.gson.annotations.SerializedName

class UserLikeEvent(@SerializedName("data") val data: LikedYouNotificationEvent) {

    @SerializedName("eventName")
    private val eventName = "users.newLike"
}
