package app.settings.items

import app.settings.SettingsSection

/**
 * One row of the settings list. index orders the rows within their section, a heading starts a
 * section, the sub-heading is the premium row at the top and the bold row at the bottom is the
 * sign-out row.
 */
data class SettingsItem(
    val index: Int,
    val title: String,
    val settingsItemType: SettingsItemType?,
    val section: SettingsSection,
    val isHeading: Boolean = false,
    val isSubHeading: Boolean = false,
    val showBoldOnDarkTheme: Boolean = false
)
