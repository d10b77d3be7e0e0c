/*
 * invoke works in a fixed order: it snapshots the user, sets the new community, bumps and saves
 * the matching counter, then hands the profile change to the repository and leaves the follow-up
 * sync to its callback.
 */
package app.settings

import app.util.AppUtils
import com.galleren.android.base.models.CommunityInfo
import com.galleren.android.base.models.UserModel
import com.galleren.android.clevertap.ClevertapUserPropertyEnum
import com.galleren.android.settings.SettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Saves the picked community on the user, counts the change on its community counter, sends it to
 * the server and, once the server took it, syncs the counters.
 */
internal class CommunityUpdateBlock(
    private val user: UserModel,
    private val community: CommunityInfo,
    private val viewModel: SettingsViewModel,
    private val params: Map<String, String>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The copy is taken before the community is set, so the cachedUser passed below still
        // holds the previous community.
        val oldUser = user.copy()
        user.communityInfo = community

        viewModel.counters?.let { counters ->
            counters.find { it.name == user.counterConfigurationNames.communityCN }?.let {
                val newCounter = it.copy(
                    total = it.total + 1,
                    counter = it.counter.copy(
                        resetTime = AppUtils.addCalendarField(6, System.currentTimeMillis(), 2)
                    )
                )
                // A new list replaces the old one: the matched counter is removed and its copy
                // appended at the end, so its position changes.
                viewModel.counters = counters.toMutableList().apply {
                    remove(it)
                    add(newCounter)
                }
                viewModel.updateUserCounterUseCase.save(newCounter)
            }
        }

        viewModel.userRepository.adjustProfileInfo(
            requestParam = params,
            userParams = mapOf(ClevertapUserPropertyEnum.COMMUNITY.value to community.id),
            completeCallback = {
                if (it) {
                    // Runs in the scope given to invoke, only when the callback reports true; on
                    // false the locally bumped counter stays as it is.
                    scope.launch { UpdateCommunityCoroutine(viewModel).run() }
                }
            },
            cachedUser = oldUser
        )
    }
}
