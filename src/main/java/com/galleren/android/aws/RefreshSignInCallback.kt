/*
 * Reacts to the outcome of an AWSMobileClient user-state lookup: a signed-in user starts a token
 * fetch handled by TokenFetchCallback, other states do nothing, and errors are logged under the
 * worker's tag.
 */
package com.galleren.android.aws

import app.log.Logs
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserState
import com.amazonaws.mobile.client.UserStateDetails

class RefreshSignInCallback : Callback<UserStateDetails> {
  
  override fun onResult(result: UserStateDetails?) {
    // A null result gives a null state, which falls into the empty else branch.
    when (result?.userState) {
      UserState.SIGNED_IN -> {
        // Fetch the current tokens
        AWSMobileClient.getInstance().getTokens(TokenFetchCallback())
      }
      else -> {}
    }
  }
  
  override fun onError(e: Exception?) {
    Logs.broadcaster.tag("REFRESH_TOKEN_WORKER")
    Logs.broadcaster.debug(e?.message ?: "User State Exception")
    e?.printStackTrace()
  }
}
