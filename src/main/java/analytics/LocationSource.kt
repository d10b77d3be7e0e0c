/*
 * Names where a chosen location came from, each as the lowercase form of its constant name.
 */
package analytics

enum class LocationSource(val value: String) {
    LAST_LOCATION("last_location"),
    POPULAR_LOCATION("popular_location"),
    NEW_LOCATION("new_location")
}
