/*
 * Adapts an SDK forgot-password Callback to a ForgotPasswordListener, passing each result or error
 * straight through without logging or changing it.
 */
package app.aws

import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.results.ForgotPasswordResult

class ForgotPasswordCodeCallback(callback: ForgotPasswordListener) : Callback<ForgotPasswordResult> {

    private val listener: ForgotPasswordListener = callback

    override fun onResult(result: ForgotPasswordResult) {
        listener.onForgotPasswordResult(result)
    }

    override fun onError(e: Exception) {
        listener.onError(e)
    }
}
