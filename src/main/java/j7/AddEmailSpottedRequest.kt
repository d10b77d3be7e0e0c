package j7

import com.google.gson.annotations.SerializedName

/**
 * The e-mail a partner (Spotted) account adds; same body as AddEmailRequest.
 */
data class AddEmailSpottedRequest(@SerializedName("email") val email: String)
