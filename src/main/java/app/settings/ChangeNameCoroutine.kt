/*
 * Applies a name change to the user. It sets the new first name and updates the matching usage
 * counter both in the view model's cached list and through the save use case. It then sends the
 * profile update with the pre-change snapshot and logs analytics events.
 */
package app.settings

import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.logEnumEvent
import com.galleren.android.base.models.UserModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.clevertap.ClevertapUserPropertyEnum
import com.galleren.android.settings.SettingsViewModel
import java.util.Calendar
import unnamed.LogHelper
import app.util.AppUtils

suspend fun changeNameCoroutine(model: UserModel, name: String, viewModel: SettingsViewModel, params: Map<String, String>) {
    // The snapshot is taken before firstName is overwritten, so it holds the old values that are
    // handed to adjustProfileInfo.
    val backup = model.copy()

    // Replace the current name with the new one
    model.firstName = name

    // If the cached counters are null or none has the name-change configuration name, the whole
    // counter update is skipped.
    viewModel.counters?.firstOrNull {
        it.name == model.counterConfigurationNames.nameChangeCounterCN
    }?.let {
        // Each call adds one use, so a total of 3 becomes 4.
        val newTotal = it.total + 1
        val counter = it.counter
        // The reset time is moved to two days after now.
        val newCounter = counter.copy(
                resetTime = AppUtils.addCalendarField(Calendar.DAY_OF_YEAR, System.currentTimeMillis(), 2)
        )
        val newObj = it.copy(total = newTotal, counter = newCounter)

        // The first equal entry is removed and the new one is appended, so the updated counter
        // moves to the end of the list.
        viewModel.counters = viewModel.counters?.toMutableList()?.apply {
            remove(it)
            add(newObj)
        }

        viewModel.updateUserCounterUseCase.save(newObj)
    }

    // Update the user with the new name property
    val props = mapOf(
            ClevertapUserPropertyEnum.NAME.value to name
    )
    // The name is sent under the NAME user property key.
    viewModel.userRepository.adjustProfileInfo(params, props, null, backup)

    logEnumEvent(AnalyticsEvent.CHANGE_NAME)
    LogHelper.pushEvent(ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName, ClevertapEvents.resolvePremiumType(viewModel.user.value), ClevertapEventEnum.CHANGE_NAME)
}
