package app.login.state

import com.amazonaws.mobile.client.results.ForgotPasswordResult

/**
 * The state of a password reset: requesting or confirming the code, Cognito's answer, its error,
 * or the custom-SMS limit that was reached.
 */
sealed class ForgotPasswordUiState {
    class LoadingState(val progress: Int = 0) : ForgotPasswordUiState()

    class SuccessState(val result: ForgotPasswordResult) : ForgotPasswordUiState()

    class ErrorState(val e: Exception) : ForgotPasswordUiState()

    object LimitReachedState : ForgotPasswordUiState()
}
