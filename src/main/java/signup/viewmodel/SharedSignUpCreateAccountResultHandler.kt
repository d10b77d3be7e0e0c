/*
 * Reacts to a finished account creation. Only a Success result does anything, and null or failed
 * results are ignored.
 */
package signup.viewmodel

import analytics.ClevertapEvents.pushEventWithCommunity
import androidx.lifecycle.viewModelScope
import com.galleren.android.clevertap.ClevertapEventEnum
import kotlinx.coroutines.launch
import api.response.ApiResult

internal class SharedSignUpCreateAccountResultHandler(
    private val result: ApiResult<Any>?,
    private val viewModel: SharedSignUpViewModel,
    private val inviteCode: String?
) {
    fun handle() {
        if (result is ApiResult.Success) {
            // launch returns at once, so the invitation event below is pushed without waiting for
            // the profile load.
            viewModel.viewModelScope.launch { LoggedInProfileLoader(viewModel)() }
            if (inviteCode != null) {
                pushEventWithCommunity(ClevertapEventEnum.FRIEND_ACCEPTED_THE_INVITATION)
            }
        }
    }
}
