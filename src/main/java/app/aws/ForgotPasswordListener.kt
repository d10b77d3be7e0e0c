package app.aws

import com.amazonaws.mobile.client.results.ForgotPasswordResult

/**
 * ForgotPasswordCodeCallback forwards its results and errors here without changing them.
 */
interface ForgotPasswordListener {
    fun onForgotPasswordResult(result: ForgotPasswordResult):Unit
    fun onError(e: Exception):Unit
}
