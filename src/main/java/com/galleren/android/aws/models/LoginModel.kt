/*
 * Carries sign-in credentials, an optional auth method and a password length check.
 */
package com.galleren.android.aws.models

import androidx.annotation.Keep
import auth.AuthMethod

@Keep
class LoginModel(
  val emailAddress: String,
  val password: String,
  val loginMethod: AuthMethod? = null
) {
  /**
   * Only the length is checked: "abc12" (5 characters) fails, "abc123" passes, and an empty
   * password fails.
   */
  fun isPasswordValid() = password.length >= 6
}
