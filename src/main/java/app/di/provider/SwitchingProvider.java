package app.di.provider;

import app.counters.usecases.CounterResetUseCase;
import app.counters.usecases.UseCaseFactory;
import app.counters.usecases.UserCountersRepository;
import user.UserRepository;

import com.galleren.android.api.CallsApiService;

import config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.profile.dismissal.PreferencesDataSource;
import app.profile.dismissal.DismissedProfilesRepository;

import app.profile.actions.ProfileViewModel;

import app.provider.ScopeProvider;
import cards.GetCardsAndFeaturedProfilesUseCase;

/** Creates the dependency selected by id from the wrapped provider. */
public final class SwitchingProvider implements Factory<Object> {
  /**
   * Selects what get() builds. Ids 0 to 4 each build one use case or repository, and any other id
   * returns the AppConfig instance.
   */
  public final int id;

  /**
   * For ids 0 to 4 this must be a Provider whose get() returns the type that branch casts to, or
   * get() throws ClassCastException. The default branch ignores it.
   */
  public final Object dependency;

  public SwitchingProvider(Object dependency, int id) {
    this.id = id;
    this.dependency = dependency;
  }

  /**
   * Id 1, so the wrapped provider must yield a UserCountersRepository.
   */
  public static SwitchingProvider ofCounters(Provider countersRepository) {
    return new SwitchingProvider(countersRepository, 1);
  }

  /**
   * Id 2: get() casts the argument to Provider and its result to PreferencesDataSource.
   */
  public static SwitchingProvider ofUseCaseFactory(UseCaseFactory useCaseFactory) {
    return new SwitchingProvider(useCaseFactory, 2);
  }

  /**
   * Id 4, so the wrapped provider must yield a RecommendationRepository.
   */
  public static SwitchingProvider ofRecommendations(Provider recommendationRepository) {
    return new SwitchingProvider(recommendationRepository, 4);
  }

  @Override
  public final Object get() {
    // Id 0 has no static factory here; AppComponentImpl passes 0 directly for the video calls
    // repository.
    switch (id) {
      case 0: {
        return new VideoCallsRepository((CallsApiService) ((Provider) dependency).get());
      }
      case 1: {
        return new CounterResetUseCase((UserCountersRepository) ((Provider) dependency).get());
      }
      case 2: {
        return new DismissedProfilesRepository((PreferencesDataSource) ((Provider) dependency).get());
      }
      case 3: {
        return new ProfileViewModel((UserRepository) ((Provider) dependency).get());
      }
      case 4: {
        return new GetCardsAndFeaturedProfilesUseCase((ScopeProvider) ((Provider) dependency).get());
      }
      default: {
        AppConfig config = AppConfig.getInstance();
        Preconditions.checkNotNullFromProvides(config);
        return config;
      }
    }
  }
}
