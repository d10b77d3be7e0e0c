/*
 * Handles the user state reported to the splash screen. For a signed-in user it logs a token
 * fetched in the background, re-sends analytics and token data when the stored build version
 * changed, and then either loads the activity's user state or runs a profile-loading coroutine.
 * Every other state runs the coroutine that opens login.
 */
package com.galleren.android.launcher

import analytics2.setUserId
import androidx.lifecycle.lifecycleScope
import app.aws.AwsInteractor
import app.log.Logs
import app.preferences.PreferenceHelper
import app.splash.OpenLoginActivityCoroutine
import app.splash.UserProfileCoroutine
import com.amazonaws.mobile.client.UserState
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.base.models.UserModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashStateHandler(private val activity: SplashActivity,
                         private val userModel: UserModel?): SplashActivity.UserStateListener {

	private val TAG = "SPLASH"

	override fun onUserStateChanged(userState: UserState) {
		Logs.setTag(TAG)
		Logs.debug("UserState:${userState.name}")
		when (userState) {
			UserState.SIGNED_IN -> {
				// The token is fetched on the IO dispatcher and only logged, so the rest of this
				// branch runs without waiting for it or for its failure.
				activity.lifecycleScope.launch(Dispatchers.IO) {
					try {
						val token = AwsInteractor.awaitToken()
						Logs.setTag(TAG)
						Logs.debug(token)
					} catch (e: Exception) {
						Logs.setTag(TAG)
						Logs.info(e.message ?: "Token Error")
					}
				}

				// Stored build version: -1 when none was saved yet, 124 for the current build
				val currentBuildVersion = PreferenceHelper.getIntPref(activity.duaSharedPrefs, R.string.build_version, -1)
				// Only a stored version other than -1 or 124 gives true. For example, a stored 120
				// gives true, while a first install (-1) or a repeat launch of this build (124)
				// gives false.
				val firstDay = when (currentBuildVersion) {
					-1 -> false
					124 -> false
					else -> true
				}
				// This is written after the comparison, so the next launch reads 124 and skips the
				// block below.
				PreferenceHelper.setIntPref(activity.duaSharedPrefs, R.string.build_version, 124)
				if (firstDay) {
					userModel?.cognitoUserId?.also { setUserId(it) }
					DuaApplication.getInstance().sendTokenToServerAndSave()
				}

				// With a user model the activity loads state itself; without one, the profile is
				// fetched by a coroutine on the main dispatcher.
				if (userModel != null) {
					activity.loadUserState()
				} else {
					activity.lifecycleScope.launch(Dispatchers.Main) {
						UserProfileCoroutine(activity)(this)
					}
				}
			}
			else -> {
				// Any state other than SIGNED_IN ends up here, including unknown or signed-out
				// states.
				activity.lifecycleScope.launch(Dispatchers.Main) {
					OpenLoginActivityCoroutine(activity)(this)
				}
			}
		}
	}

}
