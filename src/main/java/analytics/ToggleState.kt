/*
 * Toggle states on and off, each with a lowercase string value.
 */
package analytics

enum class ToggleState(val value: String) {
    ON("on"),
    OFF("off")
}
