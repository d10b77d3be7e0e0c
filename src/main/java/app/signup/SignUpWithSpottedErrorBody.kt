package app.signup

import androidx.annotation.Keep

/**
 * Error body of POST spotted: its type, and the username, phone and email of the account it
 * concerns.
 */
@Keep
data class SignUpWithSpottedErrorBody(
    val type: String?,
    val username: String?,
    val phone: String?,
    val email: String?
)
