/*
 * Carries an old and a new password as one immutable object.
 */
package com.galleren.android.aws.models

import androidx.annotation.Keep

@Keep
class ChangePasswordModel(
  val oldPassword: String,
  val newPassword: String
)
