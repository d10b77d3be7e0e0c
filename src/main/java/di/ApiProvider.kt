/*
 * Supplies network objects to Dagger, with moduleIndex choosing what get builds from the single
 * injected provider: index 0 turns a Retrofit into a ChatService, index 1 turns a Context into a
 * configured OkHttpClient, and any other index turns an OkHttpClient into a Retrofit for the calls
 * API. The provider's value is cast to the type the chosen branch expects, so a mismatched
 * provider throws ClassCastException.
 */
package di

import android.content.Context
import app.interceptor.NetworkConnectivityInterceptor
import app.interceptor.UserAgentInterceptor
import com.galleren.android.api.CallsApiService
import com.galleren.android.api.ChatService
import javax.inject.Provider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import dagger.internal.Factory
import dagger.internal.Preconditions
import java.util.concurrent.TimeUnit

class ApiProvider(private val module: NetworkModule, private val provider: Provider<*>, private val moduleIndex: Int) : Factory<Any> {
    override fun get(): Any {
        when (moduleIndex) {
            0 -> {
                val retrofit = provider.get() as Retrofit
                return retrofit.create(ChatService::class.java)
            }

            1 -> {
                val context = provider.get() as Context
                // The connect timeout of one minute equals the 60 seconds given for reads and
                // writes.
                val builder: OkHttpClient.Builder = OkHttpClient.Builder()
                    .connectTimeout(1, TimeUnit.MINUTES)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                val networkConnectivityInterceptor = NetworkConnectivityInterceptor(context)
                builder.addInterceptor(networkConnectivityInterceptor)
                val userAgentInterceptor = UserAgentInterceptor()
                // OkHttp runs application interceptors in the order added, so the logger sees
                // headers set by the two before it, with Authorization values redacted; it logs
                // headers only, not bodies.
                builder.addInterceptor(userAgentInterceptor)
                    .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.HEADERS; redactHeader("Authorization") })
                NetworkModule.configureClient(builder)
                // The same built instance is checked for null and returned.
                return builder.build()
                    .also { Preconditions.checkNotNullFromProvides(it) }
            }

            else -> {
                val client = provider.get() as OkHttpClient
                return Retrofit.Builder()
                    .client(client)
                    .baseUrl(CallsApiService.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }
        }
    }
}
