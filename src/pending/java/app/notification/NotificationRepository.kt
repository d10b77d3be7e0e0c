package app.notification

import com.galleren.android.api.NotificationService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import notification2.NotificationStrings

/**
 * Only holds dependencies. Blocks call notificationService directly through this field.
 */
class NotificationRepository(
    val notificationService: NotificationService,
    val duaSharedPrefs: NotificationStrings,
    val ioDispatcher: CoroutineDispatcher,
    val externalScope: CoroutineScope
)
