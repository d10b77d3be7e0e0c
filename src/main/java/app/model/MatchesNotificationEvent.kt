/*
 * Gson target that pairs a receiver id with a match payload, which callers read through data.
 */
package app.model

import com.google.gson.annotations.SerializedName

class MatchesNotificationEvent {
    @SerializedName("receiverUserId")
    private var receiverUserId: String? = null

    @SerializedName("data")
    var data: UserMatchesNotificationModel? = null
        private set
}
