/*
 * Gson-serialized event wrapping a CognitoUserModel under "data", with eventName fixed to
 * users.deleted.
 */
package userevents

import app.model.CognitoUserModel
import com.google.gson.annotations.SerializedName

class UserDeletedEvent(@SerializedName("data") private val data: CognitoUserModel) {

    @SerializedName("eventName")
    private val eventName = "users.deleted"
}
