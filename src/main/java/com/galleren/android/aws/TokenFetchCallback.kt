/*
 * Receives the result of AWSMobileClient.getTokens and logs only whether an access token string
 * arrived, or the error message on failure.
 */
package com.galleren.android.aws

import app.log.Logs
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.results.Tokens

class TokenFetchCallback : Callback<Tokens> {
  
  override fun onResult(result: Tokens?) {
    Logs.broadcaster.tag("REFRESH_TOKEN_WORKER")
    // The token itself is not logged
    val tokenString = result?.accessToken?.tokenString
    // A missing result, access token or token string all log NULL.
    Logs.broadcaster.debug(if (tokenString == null) "NULL" else "Token received")
  }
  
  override fun onError(e: Exception?) {
    Logs.broadcaster.tag("REFRESH_TOKEN_WORKER")
    Logs.broadcaster.debug(e?.message ?: "Token Exception")
    e?.printStackTrace()
  }
}
