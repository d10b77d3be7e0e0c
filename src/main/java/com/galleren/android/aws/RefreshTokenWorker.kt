/*
 * Runs as a WorkManager job that initializes AWSMobileClient with the application context and its
 * AWS configuration, passing RefreshSignInCallback so that a signed-in user's tokens are fetched.
 * Exceptions thrown during setup are logged, not rethrown.
 */
package com.galleren.android.aws

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.log.Logs
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.config.AWSConfiguration

class RefreshTokenWorker(
  @JvmField val context: Context, parameters: WorkerParameters
) : Worker(context, parameters) {

  override fun doWork(): Result {
    try {
      val applicationContext = context.applicationContext
      AWSMobileClient.getInstance().initialize(
          applicationContext, AWSConfiguration(applicationContext), RefreshSignInCallback()
      )
    } catch (exception: Exception) {
      Logs.broadcaster.tag("REFRESH_TOKEN_WORKER")
      Logs.broadcaster.debug(exception.message ?: "Refresh token worker exception")
      exception.printStackTrace()
    }
    
    // Success is returned whether or not initialization threw, so WorkManager records every run as
    // successful.
    return Result.success()
  }
}
