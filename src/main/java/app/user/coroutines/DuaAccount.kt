/*
 * Tears down a signed-in session and unregisters the device with the backend. deleteAllData runs
 * its cleanup on ioDispatcher inside externalScope, so the work outlives the caller, while the
 * switch to StartActivity happens on the calling thread straight away. deleteUserDevice turns a
 * flow of ApiResult values into a Boolean callback on the main thread. The companion object holds
 * process-wide session values that deleteAllData resets to null.
 */
package app.user.coroutines

import com.galleren.android.R
import android.content.Context
import android.content.Intent
import androidx.work.WorkManager
import api.response.ApiResult
import app.aws.AwsInteractor
import app.chat.likes.LikedYouRepository
import app.chat.repository.ChatRepository
import app.notification.NotificationRepository
import app.notification.deleteUserDevice
import app.preferences.PreferenceHelper
import appsflyer.backend.AppsFlyerBackendManager
import com.clevertap.android.sdk.CleverTapAPI
import com.galleren.android.application.DuaApplication
import com.galleren.android.base.models.TagTypeModel
import com.galleren.android.base.models.UserModel
import com.galleren.android.clevertap.ClevertapUserPropertyEnum
import com.galleren.android.db.AppDatabase
import com.galleren.android.firebase.NotificationHelper
import com.galleren.android.login.StartActivity
import com.facebook.login.LoginManager
import io.purchasely.ext.Purchasely
import java.util.HashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notification2.NotificationStrings
import com.facebook.AccessToken

class DuaAccount(
    val context: Context,
    val chatRepository: ChatRepository,
    val likedYouRepository: LikedYouRepository,
    val duaSharedPrefs: NotificationStrings,
    private val appsFlyerBackendManager: AppsFlyerBackendManager,
    val notificationRepository: NotificationRepository,
    val ioDispatcher: CoroutineDispatcher,
    val externalScope: CoroutineScope
) {

    /**
     * Returns as soon as the coroutine is launched, so the cleanup steps below and the navigation
     * after them run concurrently, with no ordering between them.
     */
    fun deleteAllData() {
        externalScope.launch(ioDispatcher) {

            //mark the clevertap user as logged out
            val props = HashMap<String, Any>()
            // The flag is pushed as a profile property through onUserLogin, and when
            // getDefaultInstance returns null that call is skipped.
            props[ClevertapUserPropertyEnum.LOGGED_OUT.value] = true
            val clevertapDefaultInstance =
                CleverTapAPI.getDefaultInstance(DuaApplication.instance)
            clevertapDefaultInstance?.onUserLogin(props)

            appsFlyerBackendManager.deleteDataForTheAppsFlyer()
            // Both values are read before the clear so they survive it, then written back: the
            // text through setDeviceToken and the int under pref_key_dua_account_text.
            val requiredText = duaSharedPrefs.getRequiredText()
            val storedInt = duaSharedPrefs.getStoredInt()
            duaSharedPrefs.getEditor(false).apply {
                clear()
            }.apply()

            duaSharedPrefs.setDeviceToken(requiredText)

            PreferenceHelper.setIntPref(duaSharedPrefs, R.string.pref_key_dua_account_text, storedInt)

            LoginManager.getInstance().logOut()


            // clearAllTables is a blocking call that must not run on the main thread; here it runs
            // on ioDispatcher.
            AppDatabase.getInstance(context).clearAllTables()
            WorkManager.getInstance().cancelAllWorkByTag("REFRESH_TOKEN_WORKER")
            latitude = null
            longitude = null
            currentUser = null
            AwsInteractor.mobileClient.signOut()

            Purchasely.userLogout()

            NotificationHelper.NotificationHelperUtils.cancelAllNotifications()

            AccessToken.setCurrentAccessToken(null)


        }
        // Set before the activity is started so the flag is already in place when StartActivity is
        // created.
        DuaApplication.instance.navigateToLogin = true
        val intent = Intent(context, StartActivity::class.java)
        // NEW_TASK is required when context is not an Activity, and CLEAR_TASK removes the
        // existing back stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)


    }

    fun deleteUserDevice(callback: (Boolean) -> Unit) {
        // With no stored text there is nothing to unregister, so the callback gets true at once on
        // the caller's thread, with no network call.
        if (duaSharedPrefs.getRequiredText() == "") {
            callback.invoke(true)

        } else {
            externalScope.launch(ioDispatcher) {
                var failed = false
                notificationRepository.deleteUserDevice(duaSharedPrefs.getRequiredText())
                    .catch {
                        // Handling the exception here lets collect below finish normally, and
                        // failed stops the final true from also being sent.
                        failed = true
                        withContext(Dispatchers.Main) {
                            callback.invoke(false)
                            it.printStackTrace()
                        }
                    }.collect {
                        withContext(Dispatchers.Main) {
                            // The callback runs on Main; errors report false here, and true is
                            // reported once the flow completes without an error.
                            when (it) {
                                is ApiResult.Error -> {
                                    failed = true
                                    callback.invoke(false)
                                }
                                else -> {}

                            }
                        }
                    }
                // failed is read after collect returns, in the same coroutine, so the writes above
                // are already visible; true is sent only when the flow ended with no exception and
                // no Error result.
                if (!failed) {
                    withContext(Dispatchers.Main) { callback.invoke(true) }
                }
            }
        }
    }

    companion object {
        var isDeleting = false

        //lat long
        var latitude: Double? = null
        var longitude: Double? = null

        var currentUser: UserModel? = null

        var tagTypes: List<TagTypeModel>? = null


    }
}
