/*
 * Names the groups the settings screen is split into.
 */
package app.settings

enum class SettingsSection { PREMIUM, ACCOUNT, CONNECT, HELP, LEGAL, BOTTOM }
