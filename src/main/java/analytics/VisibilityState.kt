/*
 * Visibility states show and hide, each with a lowercase string value.
 */
package analytics

enum class VisibilityState(val value: String) {
    SHOW("show"),
    HIDE("hide")
}
