package app.notifications2

import android.view.View
import androidx.lifecycle.liveData
import app.chat.ui2.ListUpdateObserver
import b7.NotificationSetting
import app.notifications.NotificationSettings
import com.galleren.android.settings.fragments.notifications.pushnotification.PushNotificationFragment
import kotlinx.coroutines.Dispatchers

/**
 * Sends the whole adapter list, not just the tapped item. It needs the adapter to be set and the
 * view model to be a NotificationViewModel.
 */
class NotificationSettingsObserver(private val fragment: PushNotificationFragment) :
    (NotificationSetting) -> Unit {

    override fun invoke(item: NotificationSetting) {
        fragment.binding.progressBar.visibility = View.VISIBLE
        with(fragment.viewModel.value as NotificationViewModel) {
            val list = fragment.adapter?.items
            val settings = NotificationSettings.NotificationSettingsFactory.create(list!!)
            val androidId = duaSharedPrefs.getAndroidId(context)

            // The request runs on IO. Because the result is tied to viewLifecycleOwner, it is
            // dropped once the view is destroyed.
            liveData(Dispatchers.IO) {
                emit(notificationRepository.setSettingsNotifications(settings, androidId))
            }.observe(fragment.viewLifecycleOwner, ListUpdateObserver(fragment, item))
        }
    }
}
