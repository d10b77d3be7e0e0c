package userevents

import app.model.CognitoUser2
import com.google.gson.annotations.SerializedName

/**
 * Both fields are private, so the payload cannot be read from outside.
 */
class UserDeletedEvent(@SerializedName("data") private val data: CognitoUser2) {

    @SerializedName("eventName")
    private val eventName = "users.deleted"
}
