/*
 * Saves the user's zodiac sign and its visibility on the server, then copies the change into the
 * cached user and local database and logs it to two analytics sinks. The work runs in the
 * repository's external scope, not the passed scope, and the caller suspends until it finishes.
 * Any failure is printed and swallowed, so the caller never sees an exception and the steps after
 * the failing one are skipped.
 */
package app.user.coroutines

import analytics.ClevertapEvents
import analytics.VisibilityState
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEventWithParams
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.profile_new.editprofile.zodiac_sign.ZodiacSignRequestModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import user.UserRepository

class UpdateZodiacSignLambda(
    private val repository: UserRepository,
    private val showZodiac: Boolean,
    private val zodiacSign: String
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {

        // Because the job belongs to externalScope, a cancelled caller only stops waiting at await
        // while the request keeps running.
        val deferred = repository.externalScope.async {

            try {
                val response = repository.userService.updateZodiacSign(ZodiacSignRequestModel(showZodiac, zodiacSign))

                if (!response.isSuccessful) {
                    throw Exception(response.errorBody()?.string())
                }

                // With no cached user, the local copy stays unchanged but both analytics events
                // still fire.
                repository.userLiveData.value?.let {
                    it.hasPublicZodiacSign = showZodiac
                    it.zodiacSign = zodiacSign
                    repository.updateUserInDb(it)
                }

                val zodiacStatus = if (showZodiac) VisibilityState.SHOW.value else VisibilityState.HIDE.value

                val params = mapOf(
                    TrackingEvent.ZODIAC_STATUS.value to zodiacStatus,
                    TrackingEvent.ZODIAC_SIGN.value to zodiacSign,
                )

                logEnumEventWithParams(AnalyticsEvent.ZODIAC, params)

                val clEvenParams = mapOf(
                    ClevertapEventPropertyEnum.ZODIAC_STATUS.propertyName to zodiacStatus,
                    ClevertapEventPropertyEnum.ZODIAC_SIGN.propertyName to zodiacSign,
                )
                ClevertapEvents.pushEvent(ClevertapEventEnum.ZODIAC, clEvenParams)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        deferred.await()
    }

}
