/*
 * Adapts the SDK's forgot-password callback to a ForgotPasswordListener, passing errors and
 * results through unchanged.
 */
package app.aws

import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.results.ForgotPasswordResult

class ForgotPasswordCallback(listener: ForgotPasswordListener) : Callback<ForgotPasswordResult> {
    val callback : ForgotPasswordListener

    init {
        callback = listener
    }


    override fun onError(exe: Exception) {
        callback.onError(exe)
    }

    override fun onResult(result: ForgotPasswordResult) {
        callback.onForgotPasswordResult(result)
    }


}
