package app.interceptor

import app.log.Logs
import com.galleren.android.application.DuaApplication
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor to add x-user-agent custom header
 */
class UserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        try {
            // The request built inside run carries the header and is the one that proceeds.
            chain.request().newBuilder()
                .addHeader(X_USER_AGENT, DuaApplication.instance.deviceInfo)
                .run {
                    Logs.tag(X_USER_AGENT_TAG).debug(DuaApplication.instance.deviceInfo)
                    request = build()
                }
        } catch (ex: Exception) {
            // If this fails, the request still proceeds, only without x-user-agent.
            Logs.tag(X_USER_AGENT_TAG).debug(ex.message ?: X_USER_AGENT_TAG)
        }

        return  chain.proceed(request)

    }

    companion object {
        private const val X_USER_AGENT = "x-user-agent"
        private const val X_USER_AGENT_TAG = "X_USER_AGENT_TAG"
    }
}
