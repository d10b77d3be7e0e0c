package auth

/**
 * The state of a password change from the settings screens: in progress, done, or failed with
 * the exception.
 */
sealed class ForgotPasswordState2 {
    class ForgotPasswordLoading : ForgotPasswordState2()

    class ForgotPasswordSuccess : ForgotPasswordState2()

    class ForgotPasswordError(val exception: Exception) : ForgotPasswordState2()
}
