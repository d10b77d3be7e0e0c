/*
 * Reports the device's advertising id, together with the AppsFlyer UID, the SDK version and the
 * app version, to the backend through EventsTrackerRepository, and can ask the backend to delete
 * that data. Both public methods launch on externalScope with ioDispatcher and return at once. The
 * preference under pref_key_apps_flyer_backend_text holds the last advertising id the backend
 * accepted. sendData writes it only on Success and, when asked, skips sending if the current id
 * equals it. deleteDataForTheAppsFlyer clears it first, so the next change check sends again.
 * Outcomes are only logged.
 */
package appsflyer.backend

import com.galleren.android.R
import com.appsflyer.AppsFlyerLib
import com.galleren.android.application.DuaApplication
import com.galleren.android.events_tracker.models.AppsflyerBodyModel
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import events.appsflyer.EventsTrackerRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import notification2.NotificationStrings
import api.response.ApiResult
import timber.log.Timber

class AppsFlyerBackendManager(
    private val eventsTrackerRepository: EventsTrackerRepository,
    private val duaSharedPrefs: NotificationStrings,
    private val ioDispatcher: CoroutineDispatcher,
    private val externalScope: CoroutineScope
) {

    fun deleteDataForTheAppsFlyer() {
        externalScope.launch(ioDispatcher) {
            // R.string.pref_key_apps_flyer_backend_text: preference key of the stored advertising id
            duaSharedPrefs.setStringPref(R.string.pref_key_apps_flyer_backend_text, null, false)

            // getAppsFlyerUID may return null, in which case an empty string is sent as the id
            // whose data is deleted.
            val appId = AppsFlyerLib.getInstance()
                .getAppsFlyerUID(DuaApplication.instance.applicationContext) ?: ""

            // Clears the customer user id held by the AppsFlyer SDK before the backend deletion is
            // requested.
            AppsFlyerLib.getInstance().setCustomerUserId(null)
            // Loading is ignored, and Error and Success are only logged, so the caller never
            // learns whether the deletion worked.
            eventsTrackerRepository.deleteDataForTheAppsFlyer(appId)
                .catch { ex ->
                    ex.stackTrace
                }
                .collect { result ->
                    when (result) {
                        is ApiResult.Error -> {
                            // Timber.tag sets a one-time tag for the next log call on this thread,
                            // which is why it is set again before every Timber.d.
                            Timber.tag("SendDataToAppsFlyer")
                            Timber.d("deleteDataForTheAppsFlyer: Error")
                        }
                        is ApiResult.Success -> {
                            Timber.tag("SendDataToAppsFlyer")
                            Timber.d("deleteDataForTheAppsFlyer: Success")
                        }
                        ApiResult.Loading -> {}
                    }
                }
        }
    }

    /**
     * With checkOnlyIfDataChanged false, the data is always sent once an advertising id is
     * available. With true, it is sent only when the id differs from the stored one.
     */
    fun sendData(checkOnlyIfDataChanged: Boolean) {
        externalScope.launch(ioDispatcher) {
            val context = DuaApplication.instance.applicationContext
            // getAdvertisingIdInfo blocks, which is why this runs on ioDispatcher, and releases
            // its service binding before it returns. Any failure here yields null.
            val advertisingId: String? = try {
                val id = AdvertisingIdClient.getAdvertisingIdInfo(context).id
                Timber.tag("AdvertisingIdExtensions")
                Timber.d("Value: $id")
                id
            } catch (e: Exception) {
                e.printStackTrace()
                Timber.tag("AdvertisingIdExtensions")
                Timber.e(e)
                null
            }

            // Without an advertising id, nothing is sent and the stored value stays as it was.
            if (advertisingId != null) {
                if (checkOnlyIfDataChanged) {
                    val advertisingIdInSharedPreferences = duaSharedPrefs
                        .getStringPref(R.string.pref_key_apps_flyer_backend_text, false)
                    // a blank stored value counts as no stored value
                    val storedAdvertisingId =
                        if (advertisingIdInSharedPreferences.isNullOrBlank()) null
                        else advertisingIdInSharedPreferences
                    // Example: a stored value of "abc" with a current id of "abc" returns early. A
                    // blank stored value with a current id of "abc" goes on to send.
                    if (advertisingId == storedAdvertisingId) {
                        return@launch
                    }
                }

                val sdkVersion = duaSharedPrefs.sdkVersion
                val appVersionName = NotificationStrings.getAppVersionName(
                    DuaApplication.instance.applicationContext
                )
                val appsFlyerID = AppsFlyerLib.getInstance()
                    .getAppsFlyerUID(DuaApplication.instance.applicationContext) ?: ""

                // Arguments are positional: platform, AppsFlyer UID, SDK version, app version name
                // and advertising id. Their order must follow the AppsflyerBodyModel constructor.
                val appsFlyerData = AppsflyerBodyModel(
                    "android",
                    appsFlyerID,
                    sdkVersion,
                    appVersionName,
                    advertisingId
                )

                // A thrown failure is logged and nothing is stored, so a later change check sends
                // again.
                eventsTrackerRepository.sendDataToAppsFlyer(appsFlyerData)
                    .catch { ex ->
                        Timber.tag("SendDataToAppsFlyer")
                        Timber.e(ex)
                    }
                    .collect { result ->
                        when (result) {
                            is ApiResult.Error -> {
                                Timber.tag("SendDataToAppsFlyer")
                                Timber.d("sendDataToAppsFlyer: Error")
                            }
                            is ApiResult.Success -> {
                                // Storing the id only after Success means a failed send leaves the
                                // old value in place. The next sendData(true) then still sees a
                                // difference and retries.
                                duaSharedPrefs.setStringPref(
                                    R.string.pref_key_apps_flyer_backend_text,
                                    advertisingId,
                                    false
                                )

                                Timber.tag("SendDataToAppsFlyer")
                                Timber.d("sendDataToAppsFlyer: Success")
                            }
                            ApiResult.Loading -> {}
                        }
                    }
            }
        }
    }

}
