package auth

/**
 * The state of a sign-up step: the Cognito sign-up, its confirmation code, its resend, and the
 * sign-in that follows. ErrorState carries Cognito's unconfirmed result or the exception the
 * screens sort into messages; an alias that exists already is such an error.
 */
sealed class SignUpState {
    object Loading : SignUpState()

    object PendingState : SignUpState()

    object VerifiedState : SignUpState()

    object MaxAttemptsState : SignUpState()

    open class ErrorState(val exception: Any) : SignUpState()

    class AliasExistsState(e: Exception) : ErrorState(e)

    class UsernameExistsState(val exception: Exception) : SignUpState()

    class FailedState(val exception: Throwable) : SignUpState()
}
