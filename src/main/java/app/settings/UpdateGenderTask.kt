/*
 * Changes a user's gender and records the change. The gender counter is bumped and saved, the
 * profile update is sent through the user repository, and once that update succeeds the counters
 * are synced in the background. Analytics and CleverTap events are sent right away, without
 * waiting for the profile update to finish.
 */
package app.settings

import analytics.ClevertapEvents
import analytics.GenderSwitchType
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import androidx.lifecycle.viewModelScope
import app.log.Logs
import app.util.AppUtils
import app.util2.Gender
import com.galleren.android.base.models.UserModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.clevertap.ClevertapUserPropertyEnum
import com.galleren.android.settings.SettingsViewModel
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import unnamed.AnalyticsLogger

suspend fun updateGenderTask(model: UserModel, gender: String, settingsViewModel: SettingsViewModel, extras: Map<String, String>) {
    // The snapshot is taken before the gender is overwritten, so cachedUser holds the earlier
    // state.
    val copyUser = model.copy()
    model.gender = gender

    // Update counter
    settingsViewModel.counters?.find {
        it.name == model.counterConfigurationNames.genderCounterCN
    }?.let {
        // For example, a total of 3 becomes 4, and the reset time becomes the current time plus 2
        // days.
        val newTotal = it.total + 1
        val newCounter = it.counter.copy(
            resetTime = AppUtils.addCalendarField(
                Calendar.DAY_OF_YEAR,
                System.currentTimeMillis(), 2
            )
        )
        val newOne = it.copy(counter = newCounter, total = newTotal)

        // The old entry is removed and the new one appended, so it moves to the end of the list.
        // The list is replaced rather than changed in place.
        val newList = settingsViewModel.counters?.toMutableList()?.apply {
            remove(it)
            add(newOne)
        }
        settingsViewModel.counters = newList

        settingsViewModel.updateUserCounterUseCase.save(newOne)
    }

    val params = ClevertapUserPropertyEnum.GENDER.value to gender

    settingsViewModel.userRepository.adjustProfileInfo(
        requestParam = extras,
        userParams = mapOf(params),
        completeCallback = {
            if (it) {
                // The sync runs only when the update reports success. Its errors are logged, and
                // each result is passed to CountersUpdatedCollector.
                settingsViewModel.viewModelScope.launch(Dispatchers.IO) {
                    settingsViewModel.syncUserCountersUseCase.repository.syncUserCounters()
                        .catch {
                            Logs.logThrowable(it)
                        }
                        .collect(CountersUpdatedCollector)
                }
            }
        },
        cachedUser = copyUser
    )

    // Any value other than the MAN value is logged as male to female.
    if (gender == Gender.MAN.value) AnalyticsLogger.logEvent(TrackingEvent.FEMALE_TO_MALE.value, 1L, AnalyticsEvent.CHANGE_GENDER)
    else AnalyticsLogger.logEvent(TrackingEvent.MALE_TO_FEMALE.value, 1L, AnalyticsEvent.CHANGE_GENDER)

    val premiumType = ClevertapEvents.resolvePremiumType(settingsViewModel.user.value)
    val genderType = if (gender == Gender.WOMAN.value) GenderSwitchType.MALE_TO_FEMALE.values
    else GenderSwitchType.FEMALE_TO_MALE.values

    val properties = mapOf(
        ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
        ClevertapEventPropertyEnum.GENDER_SWITCH.propertyName to genderType
    )

    ClevertapEvents.pushEvent(ClevertapEventEnum.CHANGE_GENDER, properties)
}
