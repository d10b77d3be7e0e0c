package location

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so an item needs no arguments; the two flags have no SerializedName annotation.
 */
data class LocationSearchItem(
    @SerializedName("city") val city: String = "",
    @SerializedName("country") val country: String = "",
    @SerializedName("fullLocation") val fullLocation: String = "",
    @SerializedName("iso") val iso: String = "",
    @SerializedName("latitude") val latitude: String = "",
    @SerializedName("longitude") val longitude: String = "",
    val emptyLocation: Boolean = false,
    val isErrorItem: Boolean = false,
)
