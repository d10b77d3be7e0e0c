package app.interceptor

import app.aws.AwsInteractor
import app.log.Logs
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Interceptor to add authentication token header for the secured endpoints
 */
class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        // Signed-out requests go out without an Authorization header.
        if (AwsInteractor.isSignedIn) {
            try {
                // runBlocking holds the OkHttp thread until the token arrives.
                return runBlocking {
                    handleRequest(chain)
                }
            } catch (error: Exception) {
                // Network errors propagate; other failures are logged and the request is sent without the header.
                if (error is IOException) throw error
                Logs.tag(AUTH_TAG).debug(error.message ?: AUTH_TAG)
            }
        }

        return chain.proceed(chain.request())

    }

    private suspend fun handleRequest(chain: Interceptor.Chain): Response {
        val token = AwsInteractor.awaitToken()

        return chain.request().newBuilder().addHeader(AUTHORIZATION, BEARER_TOKEN.plus(token)).run {
            chain.proceed(build())
        }
    }

    companion object {
        const val AUTH_TAG = "AUTH_TAG"
        const val AUTHORIZATION = "Authorization"
        const val BEARER_TOKEN = "Bearer "
    }
}
