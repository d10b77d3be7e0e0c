/*
 * Receives the Cognito user state as a callback, logs the state name, and clears the splash
 * activity's account data when the user is signed out because user-pool or federated tokens are
 * invalid.
 */
package app.splash

import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserState
import com.amazonaws.mobile.client.UserStateDetails
import com.galleren.android.launcher.SplashActivity
import app.log.Logs

class CognitoStateCallback(private val activity: SplashActivity) : Callback<UserStateDetails> {
    override fun onError(e: java.lang.Exception?) {
        e?.printStackTrace()
    }

    override fun onResult(result: UserStateDetails?) {
        val currentState: String? = result?.userState?.name
        Logs.setTag("AWS_COGNITO")
        Logs.debug("current state: $currentState")

        val userState: UserState? = result?.userState
        // A null result or any other state gives false, so nothing is deleted.
        val isUserSignedOut = when (userState) {
            UserState.SIGNED_OUT_USER_POOLS_TOKENS_INVALID -> true
            UserState.SIGNED_OUT_FEDERATED_TOKENS_INVALID -> true
            else -> false
        }

        if (isUserSignedOut)
            this.activity.duaAccount.deleteAllData()
    }
}
