/*
 * Stops each request before it goes out when the device reports no connection, throwing
 * NoConnectivityException; otherwise the request continues down the chain.
 */
package app.interceptor

import android.content.Context
import app.util2.NetworkUtils
import com.galleren.android.exceptions.NoConnectivityException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor to avoid inflight request when no internet connection is available
 */
class NetworkConnectivityInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        if (!NetworkUtils.isNetworkAvailable(context))
            throw NoConnectivityException()

        // newBuilder().build() gives a copy with the same URL, headers and body, so the request
        // proceeds unchanged.
        return chain.proceed(chain.request().newBuilder().build())
    }
}
