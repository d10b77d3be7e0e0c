/*
 * Gson request body that tells the server whether incoming calls are allowed.
 */
package app.social

import com.google.gson.annotations.SerializedName

data class IncomingCallsBody(
    @SerializedName("areAllowed")
    private val areAllowed: Boolean
)
