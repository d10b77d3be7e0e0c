/*
 * Adapts an SDK sign-up Callback to any SignUpListener. It logs the confirmation state or the
 * error message under "AWSInteractor", then forwards it unchanged.
 */
package app.aws

import app.log.Logs
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.results.SignUpResult

class SignUpStateCallback(callback: SignUpListener) : Callback<SignUpResult> {

    private val listener: SignUpListener = callback

    override fun onResult(result: SignUpResult) {
        val logger = Logs.broadcaster
        logger.tag("AWSInteractor")
        // The state is logged first; the listener still receives the whole result.
        logger.debug("Sign-up callback state: " + result.confirmationState)
        listener.onSignUpResult(result)
    }

    override fun onError(e: Exception) {
        val logger = Logs.broadcaster
        logger.tag("AWSInteractor")
        logger.debug(e.message)
        listener.onError(e)
    }
}
