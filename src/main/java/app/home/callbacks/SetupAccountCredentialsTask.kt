/*
 * When the setup_account pref flag is set and the application reports no credentials, shows the
 * account setup dialog and clears the flag.
 */
package app.home.callbacks

import app.spotted.SpottedSetupDialogFragment
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.home.HomeActivity

class SetupAccountCredentialsTask(private val activity: HomeActivity) {
	suspend fun run() {
		val openSetupAccount = activity.duaSharedPrefs.getBoolean(R.string.setup_account, false, false)
		if (openSetupAccount) {
			// If credentials exist, the flag stays set and is checked again on the next run.
			if (DuaApplication.instance.hasCredentials == false) {
				SpottedSetupDialogFragment().show(activity.supportFragmentManager, "SetUpAccountDialog")
				activity.duaSharedPrefs.setBoolean(R.string.setup_account, false, false)
			}
		}
	}
}
