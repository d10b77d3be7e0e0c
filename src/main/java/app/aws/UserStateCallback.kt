/*
 * Turns SDK user-state results into splash-screen notifications. On a signed-in state it first
 * runs two AwsInteractor checks, then tells the handler. The handler is told about every state,
 * but never about errors.
 */
package app.aws

import app.log.Logs
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserState
import com.amazonaws.mobile.client.UserStateDetails
import com.galleren.android.launcher.SplashActivity
import com.galleren.android.launcher.SplashStateHandler

class UserStateCallback(handler: SplashStateHandler) : Callback<UserStateDetails> {

    /**
     * Storing the handler in this field compiles only because SplashStateHandler is a
     * SplashActivity.UserStateListener.
     */
    private val listener: SplashActivity.UserStateListener = handler

    override fun onResult(result: UserStateDetails) {
        val logger = Logs.broadcaster
        logger.tag("AWSInteractor")
        val state = result.userState
        logger.debug("User State $state")
        if (state == UserState.SIGNED_IN) {
            logger.tag("AWSInteractor")
            logger.debug("Logged IN")

            // The credential check runs before the initial check, and both run before the listener
            // sees SIGNED_IN.
            AwsInteractor.checkCredentialUser()
            AwsInteractor.launchInitialCheck()
        }
        listener.onUserStateChanged(state)
    }

    /**
     * Errors are only logged, so the splash handler gets no state change in that case.
     */
    override fun onError(e: Exception) {
        val logger = Logs.broadcaster
        logger.tag("AWSInteractor")
        logger.debug(e.toString())
    }
}
