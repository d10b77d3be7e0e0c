/*
 * Declares two callbacks: one receives a sign-in result, the other an error.
 */
package app.aws

import com.amazonaws.mobile.client.results.SignInResult

interface SignInListener {
    fun onSignInResult(result: SignInResult):Unit
    fun onError(e: Exception):Unit
}
