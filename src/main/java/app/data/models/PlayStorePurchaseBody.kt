/*
 * Gson body describing a store purchase; transactionDate is its only required field.
 */
package app.data.models

import com.google.gson.annotations.SerializedName

class PlayStorePurchaseBody(
    @SerializedName("product")
    val product: String?,
    @SerializedName("transactionId")
    val transactionId: String?,
    @SerializedName("transactionDate")
    val transactionDate: String,
    @SerializedName("token")
    val token: String?,
    @SerializedName("packageType")
    val packageType: String?
) {
    /**
     * Because it is set in the class body, every serialised instance carries the play-store
     * provider.
     */
    @SerializedName("provider")
    val provider: String = "play-store"
}
