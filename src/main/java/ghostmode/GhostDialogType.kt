/*
 * Dialog kinds, each keyed by the string GhostModeDialogFragment stores in its arguments.
 */
package ghostmode

enum class GhostDialogType(val value: String) {
    INFO("info"),
    ACTIVE("active"),
    DISABLE("disable"),
    ACTIVE_PREMIUM("active_premium")
}
