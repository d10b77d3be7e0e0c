/*
 * Names three boost entry points, each paired with a lowercase string value.
 */
package analytics

enum class BoostEntryPoint(val values: String) {
    UNHIDE_TO_BOOST("unhide_to_boost"),
    SETTINGS("settings"),
    CARDS("cards")
}
