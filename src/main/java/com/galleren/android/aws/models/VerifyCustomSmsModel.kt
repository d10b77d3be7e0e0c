/*
 * Carries a phone, a code and a password as one immutable object.
 */
package com.galleren.android.aws.models

import androidx.annotation.Keep

@Keep
class VerifyCustomSmsModel(
  val phone: String,
  val code: String,
  val password: String
)
