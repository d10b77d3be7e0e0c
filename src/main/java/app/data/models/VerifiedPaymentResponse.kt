/*
 * Gson wrapper holding the verified details object under the verified key.
 */
package app.data.models

import com.google.gson.annotations.SerializedName

data class VerifiedPaymentResponse(
    @SerializedName("verified")
    val verified: VerifiedDetails
)
