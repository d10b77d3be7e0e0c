/*
 * Declares callbacks for a sign-up result and for an error.
 */
package app.aws

import com.amazonaws.mobile.client.results.SignUpResult

interface SignUpCodeListener {
    fun onSignUpResult(result: SignUpResult):Unit

    fun onError(e: Exception):Unit
}
