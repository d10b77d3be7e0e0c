/*
 * Carries sign-up fields; phoneEmail alone is mutable and can be replaced after construction.
 */
package com.galleren.android.aws.models

import androidx.annotation.Keep
import auth.AuthMethod

@Keep
class SignUpModel(
  val authMethod: AuthMethod,
  var phoneEmail: String,
  val username: String,
  val password: String,
  val reCaptchaToken: String,
  val deviceId: String
)
