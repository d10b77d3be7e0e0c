/*
 * Builds the disabled-profile screen's view-model providers from the app component's repositories
 * and serves them through a DuaViewModelFactory keyed by view-model class. The constructor creates
 * each provider once, and viewModelFactory() wraps those same objects in a new factory on every
 * call. Both build() and inject() go through viewModelFactory(). The home and disabled providers
 * are wrapped in DoubleCheck, so each hands out one cached instance per component; the other map
 * entries are not wrapped.
 */
package di;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import com.google.common.collect.ImmutableMap;

import app.counters.usecases.CounterObserverFactory;
import app.counters.usecases.CounterStateFactory;
import app.counters.usecases.DataSourceFactory;
import app.counters.usecases.UseCaseFactory;
import app.di.provider.SwitchingProvider;
import app.home.viewmodel.HomeViewModel;
import app.home.viewmodel.HomeViewModelProvider;
import components.DisabledComponent;
import com.galleren.android.disabled.ui.DisabledProfileFragment;
import app.disabled.viewmodel.DisabledFieldsViewModel;
import chat.viewmodel.ChatInfoViewModelFactory;
import disabled.DisabledViewModel;
import chat.viewmodel.ChatViewModelProvider;
import disabled.UserDisabledViewModel;
import details.DetailsViewModelFactory;
import photos.profile.ProfilePhotosViewModel;

/** The Class DisabledComponentImpl. */
public final class DisabledComponentImpl implements DisabledComponent {
  public SwitchingProvider preferencesUseCase;

  public CounterStateFactory counterState;

  public SwitchingProvider recommendationUseCase;

  public SwitchingProvider countersUseCase;

  public CounterObserverFactory counterObserver;

  /**
   * Reassigning the use-case or observer fields later does not reach this provider, which captured
   * their values at construction.
   */
  public Provider<HomeViewModel> homeViewModel;

  /**
   * Served under ProfilePhotosViewModel without DoubleCheck, so whether get() reuses an instance
   * is up to RepositoryFactory.
   */
  public RepositoryFactory profilePhotosViewModel;

  public Provider<DisabledViewModel> disabledViewModel;

  /**
   * The home wiring matches PresenterModule and ChangeLocationComponentImpl and must be kept in step with them.
   * counterObserver is shared by the home and chat view models.
   */
  public DisabledComponentImpl(AppComponentImpl component) {
    this.preferencesUseCase = SwitchingProvider.ofUseCaseFactory(
      UseCaseFactory.create(component.notificationStrings));
    this.counterState = CounterStateFactory.ofObserver(
      CounterObserverFactory.ofSettings(component.notificationStrings));
    this.recommendationUseCase = SwitchingProvider.ofRecommendations(
      component.recommendationRepository);
    this.countersUseCase = SwitchingProvider.ofCounters(
      component.countersRepository);
    this.counterObserver = CounterObserverFactory.ofCounters(component.countersRepository);
    // A local because only the home provider takes it.
    DataSourceFactory countersDataSource = DataSourceFactory.ofCounters(component.countersRepository);
    // Three of these arguments are SwitchingProviders, so swapping preferencesUseCase,
    // recommendationUseCase or countersUseCase would still compile but feed the wrong source; keep
    // this order.
    this.homeViewModel = DoubleCheck.provider(HomeViewModelProvider.create(
        component.userService,
        component.notificationStrings,
        component.userRepository,
        component.likedYouRepository,
        component.chatRepository,
        component.locationsRepository,
        preferencesUseCase,
        counterState,
        recommendationUseCase,
        countersUseCase,
        counterObserver,
        countersDataSource,
        component.appsFlyerBackendManager, component.duaAccount));
    // This counter state is built from the counters repository, not the observer used by the home
    // view model.
    CounterStateFactory counterLimitState = CounterStateFactory.ofCounters(component.countersRepository);
    this.profilePhotosViewModel = new RepositoryFactory(component.userRepository, counterLimitState);
    // A separate UseCaseFactory over countersRepository with 0, distinct from the one behind
    // preferencesUseCase.
    UseCaseFactory countersUseCaseFactory = new UseCaseFactory(component.countersRepository, 0);
    // A ChatViewModelProvider stored as the DisabledViewModel provider; DoubleCheck builds the
    // instance on the first get() and returns that same instance afterward.
    this.disabledViewModel = DoubleCheck.provider(new ChatViewModelProvider(
      component.userRepository, countersUseCaseFactory, counterObserver));
  }

  /**
   * DisabledFieldsViewModel and UserDisabledViewModel map to shared holder instances instead of module-built
   * providers.
   */
  public final DuaViewModelFactory viewModelFactory() {
    // Guava's ImmutableMap.of throws IllegalArgumentException on a repeated key, so each class may
    // appear only once; the raw cast lets providers and holder instances share one map type.
    return new DuaViewModelFactory(
      (ImmutableMap) ImmutableMap.of(HomeViewModel.class, homeViewModel, ProfilePhotosViewModel.class, profilePhotosViewModel,
          DisabledViewModel.class, disabledViewModel, DisabledFieldsViewModel.class, ChatInfoViewModelFactory.InstanceHolder.INSTANCE,
          UserDisabledViewModel.class, DetailsViewModelFactory.InstanceHolder.INSTANCE));
  }

  @Override
  public final DuaViewModelFactory build() {
    return viewModelFactory();
  }

  /**
   * Each injection assigns a new factory, but it shares this component's providers, so cached view
   * models survive reinjection.
   */
  @Override
  public final void inject(DisabledProfileFragment fragment) {
    fragment.viewModelFactory = viewModelFactory();
  }
}
