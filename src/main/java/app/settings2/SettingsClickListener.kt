package app.settings2

import app.settings.items.SettingsItem

/**
 * Wraps the handler, which is invoked with the clicked settings row.
 */
class SettingsClickListener(private val clickHandler: (SettingsItem) -> Unit) {
    fun onSettingsItemClick(item: SettingsItem) {
        clickHandler(item)
    }
}
