/*
 * When the listened-to task completes, whatever its result, this starts a Remote Config
 * fetch-and-activate and reports its completion to a RemoteConfigFetchListener.
 */
package app.util2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import notification2.NotificationStrings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigListener(@JvmField val remoteConfig: FirebaseRemoteConfig, @JvmField val duaSharedPrefs: NotificationStrings) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        remoteConfig.fetchAndActivate().addOnCompleteListener(RemoteConfigFetchListener(duaSharedPrefs, 0))
    }
}
