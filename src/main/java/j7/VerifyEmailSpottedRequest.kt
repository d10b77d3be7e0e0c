package j7

import com.google.gson.annotations.SerializedName

/**
 * The code that verifies a partner (Spotted) account's e-mail or phone, with the password the account
 * must set (the request carries mustSetPassword=true).
 */
data class VerifyEmailSpottedRequest(
    @SerializedName("code") val code: String,
    @SerializedName("password") val password: String,
)
