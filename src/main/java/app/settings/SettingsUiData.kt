/*
 * Immutable snapshot of settings screen state; every flag defaults to false and error to null, so
 * changes go through copy.
 */
package app.settings

data class SettingsUiData(
    val ghostMode: Boolean = false,
    val isGhostModeEnabled: Boolean = false,
    val showGhostInfoDialog: Boolean = false,
    val showGhostActivateDialog: Boolean = false,
    val upgradedToPremium: Boolean = false,
    val ghostActiveDialogShownOnce: Boolean = false,
    val isInvisible: Boolean = false,
    val error: Throwable? = null
)
