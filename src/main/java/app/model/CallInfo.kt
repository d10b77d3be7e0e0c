/*
 * Holds the caller, receiver and room ids of a call, which Gson maps to and from JSON keys.
 */
package app.model

import com.google.gson.annotations.SerializedName

class CallInfo {
    @SerializedName("callerUserId")
    private var callerId: String? = null

    @SerializedName("receiverUserId")
    private var receiverId: String? = null

    @SerializedName("roomId")
    private var roomId: String? = null
}
