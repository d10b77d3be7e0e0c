/*
 * One factory class that yields one of two objects from a single untyped provider, chosen by an id
 * fixed at construction. Each get builds a new object.
 */
package app.counters.usecases;

import dagger.internal.Factory;
import javax.inject.Provider;
import notification2.NotificationStrings;
import app.profile.activity.SharedPrefsHolder;

/**
 * Id 0: the profile activities cards' preferences holder; id 1: the use case that saves a
 * counter.
 */
public final class CounterObserverFactory implements Factory<Object> {
  public final Provider dependency;

  public final int id;

  public CounterObserverFactory(Provider dependency, int id) {
    this.dependency = dependency;
    this.id = id;
  }

  /**
   * ofSettings and ofCounters pin the id to 0 and 1, so callers need not pass the number
   * themselves.
   */
  public static CounterObserverFactory ofSettings(Provider<NotificationStrings> duaSharedPrefs) {
    return new CounterObserverFactory(duaSharedPrefs, 0);
  }

  public static CounterObserverFactory ofCounters(Provider<UserCountersRepository> countersRepository) {
    return new CounterObserverFactory(countersRepository, 1);
  }

  @Override
  public Object get() {
    if (id == 0) {
      return new SharedPrefsHolder((NotificationStrings) dependency.get());
    }
    // Reached for every id other than 0, not just 1. The provider value must be a
    // UserCountersRepository, or the cast throws.
    return new CounterSaveUseCase((UserCountersRepository) dependency.get());
  }
}
