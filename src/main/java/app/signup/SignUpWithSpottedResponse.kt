package app.signup

import androidx.annotation.Keep
import com.galleren.android.login.models.SignUpWithSpottedEntity

/**
 * Answer of POST spotted: the account made from the Spotted data.
 */
@Keep
data class SignUpWithSpottedResponse(
    val data: SignUpWithSpottedEntity?
)
