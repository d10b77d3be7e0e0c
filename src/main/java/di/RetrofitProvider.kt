/*
 * Supplies Retrofit objects and a service to Dagger by moduleIndex: 0 and 1 build a Gson Retrofit
 * over the injected OkHttpClient, and any other index creates a CallsApiService from an injected
 * Retrofit.
 */
package di

import com.galleren.android.api.CallsApiService
import com.galleren.android.api.DuaAuthService
import com.galleren.android.api.EventsTrackerService
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import dagger.internal.Factory

class RetrofitProvider(private val module: NetworkModule, private val provider: Provider<*>, private val moduleIndex: Int) : Factory<Any> {
    fun createRetrofit(): Retrofit {
        // Only index 0 uses the events tracker base URL; every other index, so 1 when called from
        // get, uses the auth service base URL.
        return if (moduleIndex == 0) {
            val client = provider.get() as OkHttpClient

            Retrofit.Builder()
                .client(client)
                .baseUrl(EventsTrackerService.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        } else {
            val client = provider.get() as OkHttpClient

            Retrofit.Builder()
                .client(client)
                .baseUrl(DuaAuthService.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
    }

    override fun get(): Any {
        when (moduleIndex) {
            0 -> {
                return createRetrofit()
            }

            1 -> {
                return createRetrofit()
            }

            else -> {
                // Here the provider must yield a Retrofit rather than an OkHttpClient, or the cast
                // throws.
                val retrofit = provider.get() as Retrofit
                return retrofit.create(CallsApiService::class.java)
            }
        }
    }
}
