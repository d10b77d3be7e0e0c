/*
 * Gson target that pairs a receiver id with a liked-you payload, which callers read through data.
 */
package app.model

import com.google.gson.annotations.SerializedName

class LikedYouNotificationEvent {
    @SerializedName("receiverUserId")
    private var receiverUserId: String? = null

    @SerializedName("data")
    var data: UserLikedYouNotificationModel? = null
        private set
}
