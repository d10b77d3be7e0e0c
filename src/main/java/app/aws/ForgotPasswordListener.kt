package app.aws

import com.amazonaws.mobile.client.results.ForgotPasswordResult

/**
 * ForgotPasswordCallback2 forwards its results and errors here without changing them.
 */
interface ForgotPasswordListener {
    fun onForgotPasswordResult(result: ForgotPasswordResult):Unit
    fun onError(e: Exception):Unit
}
