/*
 * Yields either a DataSourceHolder or a CounterLoadUseCase from one untyped provider, chosen by an
 * id set at construction. Each get builds a new object.
 */
package app.counters.usecases;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.profile.activity.SharedPrefsHolder;
import app.profile.activity.DataSourceHolder;

/**
 * Id 0: the profile activities cards' data source holder; id 1: the use case that loads the
 * stored counters.
 */
public final class CounterStateFactory implements Factory<Object> {
  public final Provider dependency;

  public final int id;

  public CounterStateFactory(Provider dependency, int id) {
    this.dependency = dependency;
    this.id = id;
  }

  /**
   * The given CounterObserverFactory acts as the provider, so id 0 chains two factories. Each get
   * here calls its get, which yields the SharedPrefsHolder needed below only when that factory has
   * id 0.
   */
  public static CounterStateFactory ofObserver(CounterObserverFactory store) {
    return new CounterStateFactory(store, 0);
  }

  public static CounterStateFactory ofCounters(Provider<UserCountersRepository> countersRepository) {
    return new CounterStateFactory(countersRepository, 1);
  }

  @Override
  public Object get() {
    if (id == 0) {
      return new DataSourceHolder((SharedPrefsHolder) dependency.get());
    }
    return new CounterLoadUseCase((UserCountersRepository) dependency.get());
  }
}
