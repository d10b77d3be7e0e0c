/*
 * After waiting one second, reads a pending visited-profile id from prefs, passes a non-empty one
 * to the activity, then clears it so the same stored id isn't handled again.
 */
package app.home.callbacks

import com.galleren.android.R
import com.galleren.android.home.HomeActivity
import kotlinx.coroutines.delay

class CheckProfileVisitedTask(private val activity: HomeActivity) {
	suspend fun run() {
		delay(1000)
		val userProfileId = activity.duaSharedPrefs.getString(R.string.user_profile_visited, false)
		if (!userProfileId.isNullOrEmpty()) {
			activity.onProfileVisited(userProfileId)
			activity.duaSharedPrefs.setString(R.string.user_profile_visited, null, false)
		}
	}
}
