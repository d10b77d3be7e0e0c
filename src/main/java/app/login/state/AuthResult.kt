package app.login.state

import com.amazonaws.mobile.client.results.SignInResult

/**
 * The state of one sign-in: Loading while Cognito answers, then Success with its result or Error
 * with the exception that the screens sort into messages.
 */
sealed class AuthResult {
    class Loading : AuthResult()

    class Success(val result: SignInResult) : AuthResult()

    class Error(val exception: Exception) : AuthResult()
}
