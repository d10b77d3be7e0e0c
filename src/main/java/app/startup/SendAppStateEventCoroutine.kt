/*
 * Pushes the given analytics event for the current user through
 * ClevertapEvents.pushEventWithPremiumType; the user lookup suspends, so this must run in a
 * coroutine.
 */
package app.startup

import com.galleren.android.application.DuaApplication
import com.galleren.android.clevertap.ClevertapEventEnum
import analytics.ClevertapEvents

class SendAppStateEventCoroutine(
    private val application: DuaApplication,
    private val clevertapEvent: ClevertapEventEnum,
) {
    suspend operator fun invoke() {
        ClevertapEvents.pushEventWithPremiumType(
            application.userRepository.getCurrentUser(),
            clevertapEvent
        )
    }
}
