package app.util2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import notification2.NotificationStrings

class RemoteConfigListener(@JvmField val remoteConfig: wa.a_2, @JvmField val duaSharedPrefs: NotificationStrings) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        // Runs whether or not the completed task succeeded; its result is never read.
        remoteConfig.a().addOnCompleteListener(RemoteConfigFetchListener(duaSharedPrefs, 0))
    }
}
