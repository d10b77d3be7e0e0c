/*
 * Names the property keys used in analytics event parameter maps.
 */
package app.analytics

enum class EventProperty(val eventsProperty: String) {
    GENDER("gender"),
    PACKAGE_NAME("package_name"),
    SPECIAL_OFFER("special_offer"),
    PRICE("price")
}
