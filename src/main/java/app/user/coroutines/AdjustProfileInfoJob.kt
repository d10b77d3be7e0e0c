/*
 * Runs a profile update in the repository's external scope and waits for it to finish. On success
 * it pushes the optional cache parameters to analytics and handles gender and community changes
 * through the callback. On an error response or an exception it saves the given user model
 * instead. For the counter-limit case it also posts an error event on the main thread.
 */
package app.user.coroutines

import analytics.ClevertapEvents
import android.os.Handler
import android.os.Looper
import app.profile.fields.ProfileField
import app.profile.support.ProfileErrorCode
import com.galleren.android.R
import com.galleren.android.base.models.UserModel
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import user.UserRepository
import unnamed.LogHelper

internal class AdjustProfileInfoJob(private val repository: UserRepository, private val profileParams: Map<String, Any>, private val cacheParams: Map<String, Any>?, private val callback: ((Boolean) -> Unit)?, private val userModel: UserModel) {

    suspend fun run() {
        // The job runs in the repository's scope but is joined at the end, so run() suspends until
        // the request and its handling finish.
        repository.externalScope.launch {

            try {

                val response = repository.userService.updateUserProfile(profileParams)

                if (response.isSuccessful) {

                    cacheParams?.let { param ->
                        ClevertapEvents.updateUserProperties(param)
                    }

                    // If both gender and community are present, the callback is invoked twice.
                    if (profileParams.containsKey(ProfileField.GENDER.value)) {
                        callback?.invoke(true)
                        // This cleanup is a separate launch on the IO dispatcher that is not
                        // joined, so run() can return before it completes.
                        with(repository.duaAccount) { externalScope.launch(ioDispatcher) { this@with.cleanInteractionsInDB() } }
                    }

                    if (profileParams.containsKey(ProfileField.COMMUNITY.value)) {
                        callback?.invoke(true)
                        // A community value that is not a String is stored as null through the
                        // safe cast.
                        repository.duaSharedPrefs.setStringPref(R.string.pref_community, profileParams[ProfileField.COMMUNITY.value] as? String, false)
                    }

                } else {

                    repository.saveUser(userModel)

                    repository.parseErrorBody(response.errorBody()).run {
                        if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST && type == ProfileErrorCode.PROFILE_COUNTER_LIMIT_REACHED_EXCEPTION.value) {
                            withContext(Dispatchers.Main) {
                                LogHelper.postEvent(R.string.error_profile_counter_limit_reached, 0, Handler(Looper.getMainLooper()))
                            }
                            // This leaves only the launched coroutine; the join still completes
                            // normally.
                            return@launch
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception from the request, the callback or the preference write lands here
                // and gets the same save and event.
                repository.saveUser(userModel)
                withContext(Dispatchers.Main) {
                    LogHelper.postEvent(R.string.error_profile_counter_limit_reached, 0, Handler(Looper.getMainLooper()))
                }
            }
        }.join()
    }
}
