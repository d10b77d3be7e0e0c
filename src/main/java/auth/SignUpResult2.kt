package auth

/**
 * The state of a sign-up step: the Cognito sign-up, its confirmation code, its resend, and the
 * sign-in that follows. ErrorState carries Cognito's unconfirmed result or the exception the
 * screens sort into messages; an alias that exists already is such an error.
 */
sealed class SignUpResult2 {
    object Loading : SignUpResult2()

    object PendingState : SignUpResult2()

    object VerifiedState : SignUpResult2()

    object MaxAttemptsState : SignUpResult2()

    open class ErrorState(val exception: Any) : SignUpResult2()

    class AliasExistsState(e: Exception) : ErrorState(e)

    class UsernameExistsState(val e: Exception) : SignUpResult2()

    class FailedState(val e: Throwable) : SignUpResult2()
}
