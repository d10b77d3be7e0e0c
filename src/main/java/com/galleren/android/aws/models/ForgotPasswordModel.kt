/*
 * Carries an auth method, a phone or email and a reCAPTCHA token.
 */
package com.galleren.android.aws.models

import androidx.annotation.Keep
import auth.AuthMethod

@Keep
class ForgotPasswordModel(
  val authMethod: AuthMethod,
  val phoneEmail: String,
  val reCaptchaToken: String
)
