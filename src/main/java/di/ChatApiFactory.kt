/*
 * Supplies chat, user and report networking by id from one provider: ids 0 and 1 build a Retrofit
 * from an OkHttpClient, and any other id turns a provided Retrofit into the report service.
 */
package di

import com.galleren.android.api.ChatService
import com.galleren.android.api.ReportService
import com.galleren.android.api.UserService
import dagger.internal.Factory
import okhttp3.OkHttpClient
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

public class ChatApiFactory(
  public val module: NetworkModule,
  public val provider: Provider<*>,
  public val id: Int,
) : Factory<Any> {
  /**
   * Switches on id again, so get() with id 0 gets the chat base URL and id 1 the user base URL.
   */
  public fun buildRetrofit(): Retrofit = when (id) {
    0 -> {
      val client = provider.get() as OkHttpClient
      val builder = Retrofit.Builder().client(client)
      builder.baseUrl(ChatService.BASE_URL)
          .addConverterFactory(GsonConverterFactory.create()).build()
    }
    else -> {
      val client = provider.get() as OkHttpClient
      val builder = Retrofit.Builder().client(client)
      builder.baseUrl(UserService.baseUrl)
          .addConverterFactory(GsonConverterFactory.create()).build()
    }
  }

  // id selects what this factory provides.
  override fun get(): Any = when (id) {
    0 -> buildRetrofit()
    1 -> buildRetrofit()
    else -> {
      val retrofit = provider.get() as Retrofit
      retrofit.create(ReportService::class.java)
    }
  }
}
