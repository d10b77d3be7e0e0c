/*
 * Wraps a single NotificationStrings instance, exposed read-only as duaSharedPrefs.
 */
package app.profile.activity

import notification2.NotificationStrings

class SharedPrefsHolder(
	val duaSharedPrefs: NotificationStrings,
)
