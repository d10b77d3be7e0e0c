/*
 * Carries a username and a code as one immutable object.
 */
package com.galleren.android.aws.models

import androidx.annotation.Keep

@Keep
class VerifyAccountModel(
  val username: String,
  val code: String
)
