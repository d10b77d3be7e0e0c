package di;

import app.counters.repository.CountersFactory;
import app.counters.usecases.CounterObserverFactory;
import app.counters.usecases.CounterStateFactory;
import app.counters.usecases.DataSourceFactory;
import app.counters.usecases.UseCaseFactory;
import app.di.provider.SwitchingProvider;
import app.home.viewmodel.HomeViewModel;
import app.home.viewmodel.HomeViewModelProvider;
import app.home.viewmodel.UserViewModel;
import location.LocationSettingsViewModel;
import location.LocationViewModel;
import location.LocationViewModelFactory;
import user.UserComponent;

/** The Class UserModule. */
public final class UserModule implements UserComponent {
  public final AppComponentImpl component;

  public SwitchingProvider preferencesUseCase;

  public CounterStateFactory counterState;

  public SwitchingProvider recommendationUseCase;

  public SwitchingProvider countersUseCase;

  public CounterObserverFactory counterObserver;

  public fd.a_2<HomeViewModel> homeViewModel;

  public fd.a_2<LocationViewModel> locationViewModel;

  public DatabaseFactory locationSettingsViewModel;

  public fd.a_2<UserViewModel> userViewModel;

  /**
   * The home wiring matches PresenterModule and ChatModule and must be kept in step with them.
   * countersUseCase and counterObserver are shared between the home and location view models.
   */
  public UserModule(AppComponentImpl component) {
    this.component = component;

    this.preferencesUseCase = SwitchingProvider.ofUseCaseFactory(
      UseCaseFactory.create(component.notificationStrings));
    this.counterState = CounterStateFactory.ofObserver(
      CounterObserverFactory.ofSettings(component.notificationStrings));
    this.recommendationUseCase = SwitchingProvider.ofRecommendations(
      component.recommendationRepository);
    this.countersUseCase = SwitchingProvider.ofCounters(
      component.countersRepository);
    this.counterObserver = CounterObserverFactory.ofCounters(component.countersRepository);
    DataSourceFactory countersDataSource = DataSourceFactory.ofCounters(component.countersRepository);
    this.homeViewModel = xc.a_2.a(HomeViewModelProvider.create(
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
        component.analyticsModule,
        component.sessionModule));
    this.locationViewModel = xc.a_2.a(new LocationViewModelFactory(
      component.locationsRepository,
      component.userRepository,
      countersUseCase,
      counterObserver));
    // Kept as a plain DatabaseFactory, not wrapped through xc.a_2.a like the other view model
    // providers.
    this.locationSettingsViewModel = new DatabaseFactory(component.locationsRepository, component.userRepository);
    // CountersFactory with 1 yields UserViewModel here. AppComponentImpl passes 0 to the same
    // class for the counters repository.
    this.userViewModel = xc.a_2.a(new CountersFactory(
      component.userService,
      component.notificationStrings,
      component.userRepository,
      1));
  }

  /**
   * Arguments alternate class key and provider, giving four entries.
   */
  public final DuaViewModelFactory viewModelFactory() {
    return new DuaViewModelFactory(
        com.google.common.collect.v.i(
            HomeViewModel.class, homeViewModel, LocationViewModel.class, locationViewModel,
            LocationSettingsViewModel.class, locationSettingsViewModel, UserViewModel.class, userViewModel)

        );
  }
}
