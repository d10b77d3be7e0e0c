/*
 * Gson-serialized event carrying a LoveRequest under "data", with eventName fixed to
 * users.unmatched.
 */
package userevents

import app.model.LoveRequest
import com.google.gson.annotations.SerializedName

class UserUnmatchedEvent(@SerializedName("data") val data: LoveRequest) {

    @SerializedName("eventName")
    private val eventName = "users.unmatched"

}
