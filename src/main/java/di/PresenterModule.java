/*
 * Builds the view-model providers for the home and call screens from an application component's
 * providers and exposes them through a class-keyed view-model factory. The constructor first
 * creates the use-case and counter helpers that the home view model needs, then wraps each
 * view-model provider in DoubleCheck, so one module instance yields at most one HomeViewModel and
 * one CallViewModel.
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
import calls.viewmodel.coroutines.CallViewModel;
import call.CallViewModelProvider;
import presenter.PresenterProvider;

/** The Class PresenterModule. */
public final class PresenterModule implements PresenterProvider {
  public SwitchingProvider preferencesUseCase;

  public CounterStateFactory counterState;

  public SwitchingProvider recommendationUseCase;

  public SwitchingProvider countersUseCase;

  public CounterObserverFactory counterObserver;

  public Provider<HomeViewModel> homeViewModel;

  public Provider<CallViewModel> callViewModel;

  /**
   * These providers belong to this module instance. ChangeLocationComponentImpl and DisabledComponentImpl repeat the same home
   * wiring with their own copies, so changes must be made in all three.
   */
  public PresenterModule(AppComponentImpl component) {
    // Not memoized: each get of this SwitchingProvider (id 2) builds a new
    // DismissedProfilesRepository.
    this.preferencesUseCase = SwitchingProvider.ofUseCaseFactory(
      UseCaseFactory.create(component.notificationStrings));
    this.counterState = CounterStateFactory.ofObserver(
        CounterObserverFactory.ofSettings(component.notificationStrings));
    // Id 4: each get makes a new GetCardsAndFeaturedProfilesUseCase over the one component-wide
    // ScopeProvider.
    this.recommendationUseCase = SwitchingProvider.ofRecommendations(
      component.recommendationRepository);
    // Id 1: each get makes a new CounterResetUseCase over the shared counters repository.
    this.countersUseCase = SwitchingProvider.ofCounters(
      component.countersRepository);
    // This helper and the data source below read the same memoized countersRepository, so they
    // work on one repository instance.
    this.counterObserver = CounterObserverFactory.ofCounters(component.countersRepository);
    DataSourceFactory countersDataSource = DataSourceFactory.ofCounters(component.countersRepository);
    // The last two arguments are the component's unscoped providers, which build new objects on
    // each get.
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
        countersDataSource, component.appsFlyerBackendManager, component.duaAccount));
    // The trailing 0 selects CallViewModel; ProfileComponentImpl passes 1 to the same class for
    // ShareEditProfileViewModel.
    this.callViewModel = DoubleCheck.provider((Provider) new CallViewModelProvider(
        component.userRepository,
        component.chatRepository,
        component.videoCallsRepository,
        0));
  }

  /**
   * Each call makes a new factory, but the map values are this module's memoized providers, so
   * repeated calls reach the same view models.
   */
  public final DuaViewModelFactory viewModelFactory() {
    return new DuaViewModelFactory((ImmutableMap) ImmutableMap.of(HomeViewModel.class, homeViewModel,
        CallViewModel.class, callViewModel));
  }
}
