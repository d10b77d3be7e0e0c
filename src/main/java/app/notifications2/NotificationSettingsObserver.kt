/*
 * Handles a tap on a notification setting by saving the settings to the repository in the
 * background. The result is handed to a ListUpdateObserver bound to the tapped item.
 */
package app.notifications2

import android.view.View
import androidx.lifecycle.liveData
import app.chat.ui2.ListUpdateObserver
import b7.NotificationSetting
import b7.NotificationSettings
import notification2.NotificationStrings
import com.galleren.android.settings.fragments.notifications.pushnotification.PushNotificationFragment
import kotlinx.coroutines.Dispatchers

/**
 * Sends the whole adapter list, not just the tapped item. It needs the adapter to be set.
 */
class NotificationSettingsObserver(private val fragment: PushNotificationFragment) :
    (NotificationSetting) -> Unit {

    override fun invoke(item: NotificationSetting) {
        fragment.binding!!.progressBar.visibility = View.VISIBLE
        with(fragment.viewModel) {
            val list = fragment.adapter?.items
            val settings = NotificationSettings.from(list!!)
            val androidId = NotificationStrings.getAndroidId(context)

            // liveData runs the repository call on Dispatchers.IO. Observing with
            // viewLifecycleOwner stops delivery once the fragment's view is destroyed.
            liveData(Dispatchers.IO) {
                emit(notificationRepository.setSettingsNotifications(settings, androidId))
            }.observe(fragment.viewLifecycleOwner, ListUpdateObserver(1, fragment, item))
        }
    }
}
