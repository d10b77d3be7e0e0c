/*
 * Carries a new password and a code as one immutable object.
 */
package com.galleren.android.aws.models

import androidx.annotation.Keep

@Keep
class ChangeForgotPasswordModel(
  val newPassword: String,
  val code: String
)
