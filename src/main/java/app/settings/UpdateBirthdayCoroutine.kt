/*
 * Applies a new age and birth date to the given user and records the change. If the view model
 * holds counters, the birthday counter's total is raised by one and its reset time is moved. That
 * counter is then stored on the view model and saved. The profile change is sent to the repository
 * with the earlier user snapshot, and the change is logged for analytics.
 */
package app.settings

import analytics2.AnalyticsEvent
import analytics2.logEnumEvent
import app.util.AppUtils
import com.galleren.android.base.models.UserModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.clevertap.ClevertapUserPropertyEnum
import com.galleren.android.settings.SettingsViewModel
import analytics.ClevertapEvents.resolvePremiumType
import unnamed.LogHelper

internal class UpdateBirthdayCoroutine(
    private val user: UserModel,
    private val age: Int,
    private val birthday: String,
    private val viewModel: SettingsViewModel,
    private val params: Map<String, String>
) {
    suspend fun run() {
        // Taken before the assignments below, so the snapshot keeps the earlier age and birth date
        // for adjustProfileInfo.
        val oldUser = user.copy()
        user.age = age
        user.birthDate = birthday

        viewModel.counters?.let { counters ->
            counters.find { it.name == user.counterConfigurationNames.birthdayCounterCN }?.let {
                val newCount = it.total + 1
                val newLastUpdated = AppUtils.addCalendarField(6, System.currentTimeMillis(), 2)
                val newCounter =
                    it.copy(total = newCount, counter = it.counter.copy(resetTime = newLastUpdated))
                // The old entry is removed and the new one appended, so the updated counter ends
                // up last in the list.
                counters.toMutableList().apply {
                    remove(it)
                    add(newCounter)
                }.also {
                    viewModel.counters = it
                    viewModel.updateUserCounterUseCase.save(newCounter)
                }
            }
        }

        val properties = mapOf(
            ClevertapUserPropertyEnum.DOB.value to AppUtils.parseBirthday(birthday)
        )

        // The cast widens the map's inferred value type to the Any-valued map the repository
        // takes.
        @Suppress("UNCHECKED_CAST")
        viewModel.userRepository.adjustProfileInfo(params, properties as Map<String, Any>, null, oldUser)

        logEnumEvent(AnalyticsEvent.CHANGE_AGE)

        // The premium type is read from the view model's current user value, not from the user
        // passed in.
        val premiumType = resolvePremiumType(viewModel.user.value)
        LogHelper.pushEvent(
            ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName,
            premiumType,
            ClevertapEventEnum.CHANGE_AGE
        )
    }
}
