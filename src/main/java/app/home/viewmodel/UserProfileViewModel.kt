/*
 * Holds one profile's state: userState carries fetch outcomes as single events and stateFlow holds
 * UI data. Both calls run in viewModelScope, so they are cancelled when the ViewModel is cleared.
 */
package app.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.ApiOutcome
import app.livedata.SingleLiveEvent
import user.UserRepository
import com.galleren.android.home.models.RecommendedUserModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class UserProfileViewModel(
    val userRepository: UserRepository,
    userId: String,
    fetchOnInit: Boolean,
) : ViewModel() {

    val userState = SingleLiveEvent<ApiOutcome<RecommendedUserModel>>()

    val stateFlow = MutableStateFlow(UserProfileUiData())

    init {

        // When this is false, no fetch starts here, and userState stays unset until
        // callUserProfileId runs elsewhere.
        if (fetchOnInit) {
            viewModelScope.launch {
                callUserProfileId(userId)
            }
        }
    }

    fun visitProfile(targetUserId: String) {
        viewModelScope.launch {
            profileVisitedCall(this@UserProfileViewModel, targetUserId)
        }
    }
}
