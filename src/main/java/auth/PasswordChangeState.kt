package auth

/**
 * The state of a password change from the settings screens: in progress, done, or failed with
 * the exception.
 */
sealed class PasswordChangeState {
    class ForgotPasswordLoading : PasswordChangeState()

    class ForgotPasswordSuccess : PasswordChangeState()

    class ForgotPasswordError(val exception: Exception) : PasswordChangeState()
}
