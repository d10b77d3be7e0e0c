package app.signup

import androidx.annotation.Keep

/**
 * Body of POST spotted: the Spotted invite token, the password the new account gets and the
 * device id.
 */
@Keep
data class SignUpWithSpottedBody(
    val token: String,
    val password: String,
    val deviceId: String
)
