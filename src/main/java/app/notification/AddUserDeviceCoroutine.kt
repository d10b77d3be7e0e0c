/*
 * Collects the device details (SDK version, app version name, Android ID, model and language) and
 * the push token, then asks Firebase Analytics for its app instance ID. All values go to a
 * listener that runs when that task completes. join only waits for the launched block, which just
 * registers the listener and does not wait for the request.
 */
package app.notification

import app.locale.Lingver
import com.google.firebase.analytics.FirebaseAnalytics
import prefs.DuaSharedPrefs
import com.galleren.android.application.DuaApplication
import kotlinx.coroutines.launch

suspend fun NotificationRepository.addUserDevice(
    token: String,
    user_id: String
) = externalScope.launch {
    val encryptedDeviceToken: String = token
    val os = duaSharedPrefs.sdkVersion
    val appVersionName = DuaSharedPrefs.getAppVersionName(DuaApplication.instance.applicationContext)

    val phoneId = DuaSharedPrefs.getAndroidId(DuaApplication.instance.applicationContext)
    val deviceModel=  duaSharedPrefs.deviceModel
    val languageCode = Lingver.LingverInstanceHolder.getInstance().language
    FirebaseAnalytics.getInstance(DuaApplication.instance.applicationContext).appInstanceId
        .addOnCompleteListener(AddUserDeviceListener(
            this@addUserDevice,
            os, appVersionName, phoneId, deviceModel, encryptedDeviceToken, languageCode, user_id))
}.join()
