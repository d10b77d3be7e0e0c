package likedyou

import androidx.lifecycle.ViewModel
import app.livedata.SingleLiveEvent
import com.galleren.android.chat.model.UserLikesModel

/**
 * Shared with the liked-you screen through HomeActivity: rewardedLikesEvent carries the likes a
 * rewarded ad unlocked, which the screen puts ahead of its list.
 */
class RewardedLikesViewModel : ViewModel() {
    val rewardedLikesEvent = SingleLiveEvent<List<UserLikesModel>>()
}
