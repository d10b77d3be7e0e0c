/*
 * Supplies a new CounterLoadUseCase on each get call, built over the current value of the counters
 * repository provider.
 */
package app.counters.usecases;

import dagger.internal.Factory;
import javax.inject.Provider;

/** The use case that loads the stored counters, over the counters repository. */
public final class DataSourceFactory implements Factory<CounterLoadUseCase> {
  public final Provider<UserCountersRepository> countersRepository;

  public DataSourceFactory(Provider<UserCountersRepository> countersRepository) {
    this.countersRepository = countersRepository;
  }

  /**
   * Works the same as calling the constructor directly. Each call yields a separate factory over
   * the given provider.
   */
  public static DataSourceFactory ofCounters(Provider<UserCountersRepository> countersRepository) {
    return new DataSourceFactory(countersRepository);
  }

  @Override
  public CounterLoadUseCase get() {
    return new CounterLoadUseCase(countersRepository.get());
  }
}
