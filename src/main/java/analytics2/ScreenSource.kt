/*
 * Two screen sources, each paired with the lowercase string in value.
 */
package analytics2

enum class ScreenSource(val value: String) {
    EDIT_PROFILE("edit_profile"),
    CARDS("cards")
}
