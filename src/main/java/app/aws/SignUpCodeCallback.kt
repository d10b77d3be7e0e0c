/*
 * Adapts an SDK sign-up Callback to a SignUpCodeListener, logging how and where the verification
 * code was delivered. Errors are printed, then forwarded to the same listener.
 */
package app.aws

import app.log.Logs
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.results.SignUpResult

class SignUpCodeCallback(callback: SignUpCodeListener) : Callback<SignUpResult> {

    private val listener: SignUpCodeListener = callback

    override fun onResult(result: SignUpResult) {
        val logger = Logs.broadcaster
        logger.tag("AWSInteractor")
        val details = result.userCodeDeliveryDetails

        logger.debug(
            "A verification code has been sent via " + details.deliveryMedium +
                    " at " +
                    details.destination
        )

        // The listener is called only after the delivery details have been read and logged, so a
        // failure there stops it from being notified.
        listener.onSignUpResult(result)
    }

    override fun onError(e: Exception) {
        e.printStackTrace()
        listener.onError(e)
    }

}
