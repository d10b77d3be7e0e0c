package location

import cb.b

/**
 * Every field has a default, so an item needs no arguments; the two flags have no b annotation.
 */
data class LocationSearchModelItem(
    @b("city") val city: String = "",
    @b("country") val country: String = "",
    @b("fullLocation") val fullLocation: String = "",
    @b("iso") val iso: String = "",
    @b("latitude") val latitude: String = "",
    @b("longitude") val longitude: String = "",
    val emptyLocation: Boolean = false,
    val isErrorItem: Boolean = false,
)
