/*
 * After waiting one second, reads a stored JSON reward record from prefs, parses it with Gson and
 * shows the reward dialog when parsing yields an object.
 */
package app.home.callbacks

import com.galleren.android.R
import com.galleren.android.firebase.model.ConsumableRewardGivenModel
import com.galleren.android.home.HomeActivity
import com.google.gson.Gson
import kotlinx.coroutines.delay

class CheckRewardGivenTask(private val activity: HomeActivity) {
	suspend fun run() {
		delay(1000)
		val rewardGiven = activity.duaSharedPrefs.getString(R.string.reward_given, false)
		// Gson returns null for a null or empty string, so a missing record shows nothing;
		// malformed JSON throws instead.
		val consumableRewardGiven = Gson().fromJson(
			rewardGiven, ConsumableRewardGivenModel::class.java
		) as ConsumableRewardGivenModel?
		if (consumableRewardGiven != null) {
			activity.showRewardDialog(consumableRewardGiven)
		}
	}
}
