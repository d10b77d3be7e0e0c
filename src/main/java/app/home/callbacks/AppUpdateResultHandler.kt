/*
 * Resumes a developer-triggered update that is already in progress, as an immediate update, when
 * handed app update info; every other availability state does nothing.
 */
package app.home.callbacks

import com.galleren.android.home.HomeActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

class AppUpdateResultHandler(private val activity: HomeActivity) : Function1<Any?, Unit> {

	override fun invoke(result: Any?) {
		// Throws ClassCastException for null or any other type.
		val appUpdateInfo = result as AppUpdateInfo
		if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
			// Nothing happens when the activity has no update manager.
			activity.appUpdateManager?.startUpdateFlow(
				appUpdateInfo, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
			)
		}
	}
}
