/*
 * Gson body for sending a message. The type and note fields are private, so they are only written
 * to JSON.
 */
package app.social

import com.google.gson.annotations.SerializedName

class SendMessageRequest(
    @SerializedName("receiverUserId")
    val receiverUserId: String,

    @SerializedName("type")
    private val type: String,

    @SerializedName("note")
    private val note: String? = null,

    @SerializedName("isInstachat")
    val isInstachat: Boolean
)
