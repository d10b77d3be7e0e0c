/*
 * Supplies download, notification and recommendation networking by id. Ids 0 and above 1 build a
 * Retrofit from an OkHttpClient, while id 1 turns a provided Retrofit into the notification
 * service.
 */
package di

import com.galleren.android.api.DownloadDataService
import com.galleren.android.api.NotificationService
import com.galleren.android.api.RecommendationUserService
import dagger.internal.Factory
import okhttp3.OkHttpClient
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

public class NotificationApiFactory(
  public val module: NetworkModule,
  public val provider: Provider<*>,
  public val id: Int,
) : Factory<Any> {
  /**
   * For id 0 the base URL is the download service's; any other id reaching this gets the
   * recommendation base URL.
   */
  public fun buildRetrofit(): Retrofit = when (id) {
    0 -> {
      val client = provider.get() as OkHttpClient
      val builder = Retrofit.Builder().client(client)
      builder.baseUrl(DownloadDataService.BASE_URL)
          .addConverterFactory(GsonConverterFactory.create()).build()
    }
    else -> {
      val client = provider.get() as OkHttpClient
      val builder = Retrofit.Builder().client(client)
      builder.baseUrl(RecommendationUserService.baseUrl)
          .addConverterFactory(GsonConverterFactory.create()).build()
    }
  }

  // id selects what this factory provides.
  override fun get(): Any = when (id) {
    0 -> buildRetrofit()
    1 -> {
      val retrofit = provider.get() as Retrofit
      retrofit.create(NotificationService::class.java)
    }
    else -> buildRetrofit()
  }
}
