/*
 * Supplies counters, events tracking and purchases networking by id. Ids 0 and above 1 build a
 * Retrofit from an OkHttpClient, while id 1 creates the events tracker service from a provided
 * Retrofit.
 */
package di

import com.galleren.android.api.EventsTrackerService
import com.galleren.android.api.PurchasesService
import com.galleren.android.counters.data.CountersService
import dagger.internal.Factory
import okhttp3.OkHttpClient
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

public class RetrofitServiceFactory(
  public val module: NetworkModule,
  public val provider: Provider<*>,
  public val id: Int,
) : Factory<Any> {
  /**
   * Id 0 uses the counters base URL; any other id that reaches this uses the purchases base URL.
   */
  public fun buildRetrofit(): Retrofit = when (id) {
    0 -> {
      val client = provider.get() as OkHttpClient
      val builder = Retrofit.Builder().client(client)
      builder.baseUrl(CountersService.baseUrl)
          .addConverterFactory(GsonConverterFactory.create()).build()
    }
    else -> {
      val client = provider.get() as OkHttpClient
      val builder = Retrofit.Builder().client(client)
      builder.baseUrl(PurchasesService.baseUrl)
          .addConverterFactory(GsonConverterFactory.create()).build()
    }
  }

  // id selects what this factory provides.
  override fun get(): Any = when (id) {
    0 -> buildRetrofit()
    // The provider must yield a Retrofit here rather than the OkHttpClient the other ids need.
    1 -> {
      val retrofit = provider.get() as Retrofit
      retrofit.create(EventsTrackerService::class.java)
    }
    else -> buildRetrofit()
  }
}
