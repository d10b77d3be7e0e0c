/*
 * Adapts an SDK sign-up Callback to a sign-up view model, logging the confirmation state or the
 * error message under the "AWSInteractor" tag before forwarding it.
 */
package app.aws

import app.log.Logs
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.results.SignUpResult
import signup.viewmodel.SignUpCallback

class SignUpResultCallback(viewModel: SignUpCallback) : Callback<SignUpResult> {

    /**
     * This assignment compiles only because SignUpCallback is a SignUpListener, so the view model
     * receives both callbacks.
     */
    private val listener: SignUpListener = viewModel
    override fun onResult(result: SignUpResult) {
        val logger = Logs.broadcaster
        logger.tag("AWSInteractor")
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
