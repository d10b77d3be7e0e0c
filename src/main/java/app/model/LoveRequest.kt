package app.model

import com.google.gson.annotations.SerializedName

/**
 * Body to send love request
 *
 *  @param receiverCognitoUserId Id of receiver user for love
 */
class LoveRequest(receiverCognitoUserId:String?) {
    @SerializedName("userId")
    val receiverCognitoUserId: String? = receiverCognitoUserId

    /**
     * Every request sends mode as love, and the receiver id goes under the key userId.
     */
    @SerializedName("mode")
    private val sendingMode: String = "love"
}
