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
        try {
            // The return inside run leaves intercept with the response that carries the header.
            chain.request().newBuilder()
                .addHeader(X_USER_AGENT, DuaApplication.instance.deviceInfo)
                .run {
                    Logs.tag(X_USER_AGENT_TAG).debug(DuaApplication.instance.deviceInfo)
                    return chain.proceed(build())
                }
        } catch (ex: Exception) {
            // If this fails, the request still proceeds, only without x-user-agent.
            Logs.tag(X_USER_AGENT_TAG).debug(ex.message ?: X_USER_AGENT_TAG)
        }

        return  chain.proceed(chain.request())

    }

    companion object {
        private const val X_USER_AGENT = "x-user-agent"
        private const val X_USER_AGENT_TAG = "X_USER_AGENT_TAG"
    }
}
