package prefs

/**
 * The app's preference store is NotificationStrings; the screens that name it DuaSharedPrefs get
 * the same class.
 */
typealias DuaSharedPrefs = notification2.NotificationStrings
