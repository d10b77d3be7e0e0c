/*
 * Provides either the matches DAO or the profile photos view model. Each constructor fixes its own
 * id, 0 or 1, so no other id can occur and target holds the module or the use case provider to
 * match.
 */
package di

import com.galleren.android.db.AppDatabase
import dagger.internal.Factory
import photos.profile.ProfilePhotosViewModel
import javax.inject.Provider
import dagger.internal.Preconditions
import app.counters.usecases.CounterLoadUseCase
import user.UserRepository

public class RepositoryFactory : Factory<Any> {
  public val id: Int
  public val provider: Provider<*>
  public val target: Any

  /**
   * Always id 1, which get() handles in its else branch using both providers.
   */
  public constructor(provider: Provider<*>, useCasesFactory: Provider<*>) {
    id = 1
    this.provider = provider
    target = useCasesFactory
  }

  // id selects what this factory provides; target is the module or a second provider.
  override fun get(): Any = when (id) {
    0 -> {
      // The cast only checks target's type, since id 0 is set only by the module constructor.
      target as DatabaseModule
      val database = provider.get() as AppDatabase
      val matchesDao = database.matchesDao()
      Preconditions.checkNotNullFromProvides(matchesDao)
      matchesDao
    }
    else -> {
      val userRepository = provider.get() as UserRepository
      // The second provider must yield the counter load use case passed as the view model's second
      // argument.
      val counterUseCases = (target as Provider<*>).get() as CounterLoadUseCase
      ProfilePhotosViewModel(userRepository, counterUseCases)
    }
  }

  public constructor(module: DatabaseModule, provider: Provider<*>) {
    id = 0
    target = module
    this.provider = provider
  }
}
