/*
 * Holds a NotificationStrings instance as duaSharedPrefs, its only property.
 */
package app.profile.dismissal

import notification2.NotificationStrings

class PreferencesDataSource(
    val duaSharedPrefs: NotificationStrings
)
