/*
 * Holds the notification repository, shared preferences and a Context, with no logic of its own.
 */
package app.notifications2

import android.content.Context
import androidx.lifecycle.ViewModel
import app.notification.NotificationRepository
import prefs.DuaSharedPrefs

class NotificationViewModel(
    val notificationRepository: NotificationRepository,
    val duaSharedPrefs: DuaSharedPrefs,
    val context: Context
) : ViewModel(){
}
