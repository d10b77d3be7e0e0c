/*
 * Turns the Retrofit yielded by the provider into one service interface picked by id: download
 * data for 0, user for 1, recommendation for any other value.
 */
package di

import com.galleren.android.api.DownloadDataService
import com.galleren.android.api.RecommendationUserService
import com.galleren.android.api.UserService
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

public class UserApiFactory(
  public val module: NetworkModule,
  public val api: Provider<*>,
  public val id: Int,
) : Factory<Any> {
  // id selects which service this factory provides.
  override fun get(): Any = when (id) {
    0 -> {
      val retrofit = api.get() as Retrofit
      retrofit.create(DownloadDataService::class.java)
    }
    1 -> {
      val retrofit = api.get() as Retrofit
      retrofit.create(UserService::class.java)
    }
    else -> {
      val retrofit = api.get() as Retrofit
      retrofit.create(RecommendationUserService::class.java)
    }
  }
}
