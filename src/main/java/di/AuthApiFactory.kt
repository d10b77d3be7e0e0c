/*
 * Builds the authentication network stack, chosen by id: id 1 assembles the OkHttpClient, any id
 * above 1 wraps a client in a Retrofit for the report service base URL, and id 0 turns a Retrofit
 * into the auth service. What the single provider must yield depends on id: a Retrofit for 0, a
 * Context for 1, an OkHttpClient otherwise, so the instances are meant to be chained with each
 * provider feeding the next.
 */
package di

import android.content.Context
import com.galleren.android.api.DuaAuthService
import com.galleren.android.api.ReportService
import dagger.internal.Factory
import app.interceptor.AuthInterceptor
import app.interceptor.NetworkConnectivityInterceptor
import app.interceptor.UserAgentInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import dagger.internal.Preconditions

public class AuthApiFactory(
  public val module: NetworkModule,
  public val provider: Provider<*>,
  public val id: Int,
) : Factory<Any> {
  // id selects what this factory provides.
  override fun get(): Any = when (id) {
    0 -> {
      val retrofit = provider.get() as Retrofit
      retrofit.create(DuaAuthService::class.java)
    }
    1 -> {
      val context = provider.get() as Context
      // Connect is one minute, the same 60 seconds as the read and write timeouts set next.
      val builder = OkHttpClient.Builder().connectTimeout(1L, TimeUnit.MINUTES)
      val unit = TimeUnit.SECONDS
      val builder1 = builder.readTimeout(60L, unit).writeTimeout(60L, unit)
          .addInterceptor(AuthInterceptor()).addInterceptor(UserAgentInterceptor())
          .addInterceptor(NetworkConnectivityInterceptor(context))
      // Interceptors run in the order added. Logging comes last, so it sees the headers the
      // earlier interceptors set, and HEADERS logs headers without payloads.
      val interceptor = HttpLoggingInterceptor()
      interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS)
      // Keep credentials out of the request log.
      interceptor.redactHeader("Authorization")
      val builder2 = builder1.addInterceptor(interceptor)
      // Runs after every interceptor is added and before build, so whatever it changes on the
      // builder ends up in the built client.
      NetworkModule.configureBuilder(builder2)
      val client = builder2.build()
      // Throws if the client is null instead of handing null into the graph.
      Preconditions.checkNotNullFromProvides(client)
      client
    }
    else -> {
      val client = provider.get() as OkHttpClient
      val builder = Retrofit.Builder().client(client)
      builder.baseUrl(ReportService.baseUrl)
          .addConverterFactory(GsonConverterFactory.create()).build()
    }
  }
}
