package di

import com.galleren.android.api.RecommendationUserService
import dagger.internal.Factory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import javax.inject.Provider
import app.recommender.data.RecommenderRepositoryImpl

public class CommonFactory(
  public val source: Any,
  public val id: Int,
) : Factory<Any> {
  // id selects what this factory provides; source is a provider or a module depending on it.
  override fun get(): Any = when (id) {
    0 -> {
      // For ids 0 and 1, source must be a Provider, or this cast throws ClassCastException.
      val defaultDispatcher = (source as Provider<*>).get() as CoroutineDispatcher
      // The dispatcher is added after the base context, so it replaces any dispatcher that context
      // already carries.
      CoroutineScope(SupervisorJob() + defaultDispatcher)
    }
    else -> {
      val service = (source as Provider<*>).get() as RecommendationUserService
      RecommenderRepositoryImpl(service)
    }
  }
}
