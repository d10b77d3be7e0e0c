/*
 * Declares the report endpoint, with its base URL read once from Firebase Remote Config and
 * falling back to the bundled default when the remote value is empty.
 */
package com.galleren.android.api

import app.social.SendMessageRequest
import app.util2.RemoteConfigUtils
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import unnamed.getRemoteString
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

interface ReportService {

    companion object {
        val baseUrl: String = run {
            // ensures RemoteConfigUtils is initialized
            val defaults = RemoteConfigUtils.CONFIG_DEFAULTS
            val remoteConf =
                FirebaseRemoteConfig.getInstance()
            val baseUrl =
                remoteConf.getRemoteString("prod_reports_api")
            baseUrl.ifEmpty { RemoteConfigUtils.CONFIG_DEFAULTS["prod_reports_api"].toString() }
        }
    }

    /**
     * Mode is fixed to love in the path, and the raw ResponseBody is returned unparsed.
     */
    @POST("reports?mode=love")
    suspend fun reportUser(@Body reportBody: SendMessageRequest): Response<ResponseBody>

}
