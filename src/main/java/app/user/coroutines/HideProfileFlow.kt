/*
 * Sends profile parameters that set the hidden flag and reports Loading, then Success or Error, to
 * a LiveData scope. After a successful response it emits Success first. It then changes the cached
 * user in place, writes it to the database and updates the hidden-profile analytics property.
 */
package app.user.coroutines

import androidx.lifecycle.LiveDataScope
import analytics.ClevertapEvents
import api.response.ApiOutcome
import com.galleren.android.clevertap.ClevertapUserPropertyEnum
import user.UserRepository

internal class HideProfileFlow(private val repository: UserRepository, private val profileParams: Map<String, Any>, private val hide: Boolean) {

    suspend operator fun invoke(result: LiveDataScope<ApiOutcome<Boolean>>) {
        result.emit(ApiOutcome.Loading)
        try {
            repository.userService.updateUserProfile(profileParams).run {
                if (isSuccessful) {
                    result.emit(ApiOutcome.Success(true))

                    // With no cached user, this return leaves invoke, so the analytics update is
                    // skipped even though Success was already emitted.
                    repository.userLiveData.value?.let {
                        it.profile.isInvisible = hide
                        // Any change to hidden also turns ghost mode off.
                        if (it.profile.isGhost) {
                            it.profile.isGhost = false
                        }
                        repository.updateUserInDb(it)
                    } ?: return
                    ClevertapEvents.updateUserProperties(mapOf(ClevertapUserPropertyEnum.IS_PROFILE_HIDDEN.value to hide))
                } else {
                    // A failed response is not parsed; it always becomes an Error with a fixed
                    // message.
                    result.emit(ApiOutcome.Error(Exception("Error")))
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown after Success, such as from the database update, also land here,
            // so an Error can follow a Success.
            e.printStackTrace()
            result.emit(ApiOutcome.Error(e))
        }
    }
}
