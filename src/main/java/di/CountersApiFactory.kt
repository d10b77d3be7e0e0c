/*
 * Supplies counters, notification and purchases networking by id, where id decides both the output
 * and the type the provider must yield.
 */
package di

import com.galleren.android.api.NotificationService
import com.galleren.android.api.PurchasesService
import com.galleren.android.counters.data.CountersService
import dagger.internal.Factory
import okhttp3.OkHttpClient
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

public class CountersApiFactory(
  public val module: NetworkModule,
  public val provider: Provider<*>,
  public val id: Int,
) : Factory<Any> {
  // id selects what this factory provides.
  override fun get(): Any = when (id) {
    0 -> {
      val retrofit = provider.get() as Retrofit
      retrofit.create(CountersService::class.java)
    }
    // Builds the Retrofit for the notification base URL; the provider must yield an OkHttpClient
    // for this id.
    1 -> {
      val client = provider.get() as OkHttpClient
      val builder = Retrofit.Builder().client(client)
      builder.baseUrl(NotificationService.BASE_URL)
          .addConverterFactory(GsonConverterFactory.create()).build()
    }
    else -> {
      val retrofit = provider.get() as Retrofit
      retrofit.create(PurchasesService::class.java)
    }
  }
}
