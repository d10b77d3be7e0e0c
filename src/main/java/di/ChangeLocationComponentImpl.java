/*
 * Builds, from the application component's repositories and providers, the view model providers
 * for the change-location screens, and injects them into the activity and the paywall dialog
 * through a DuaViewModelFactory. Each call to viewModelFactory creates a new factory over the same
 * provider fields. View models wrapped in DoubleCheck are therefore created once per component
 * instance and shared by the activity, the dialog and any caller of build.
 */
package di;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import com.google.common.collect.ImmutableMap;

import app.counters.repository.CountersRepositoryProvider;
import app.counters.usecases.CounterObserverFactory;
import app.counters.usecases.CounterStateFactory;
import app.counters.usecases.DataSourceFactory;
import app.counters.usecases.UseCaseFactory;
import app.di.provider.SwitchingProvider;
import app.home.viewmodel.HomeViewModel;
import app.home.viewmodel.HomeViewModelProvider;
import app.home.viewmodel.InAppPurchaseViewModel;
import app.location.LocationSearchViewModel;
import app.location.MyLocationsViewModel;
import location.LocationViewModelFactory;
import app.dialogs.PaywallDialogFragment;
import com.galleren.android.change_location.ChangeLocationActivity;

/** The Class ChangeLocationComponentImpl. */
public final class ChangeLocationComponentImpl implements ChangeLocationComponent {
  /**
   * The source of every repository and app-wide provider; each other field is derived from it in
   * the constructor.
   */
  public final AppComponentImpl component;

  public SwitchingProvider preferencesUseCase;

  public CounterStateFactory counterState;

  public SwitchingProvider recommendationUseCase;

  public SwitchingProvider countersUseCase;

  public CounterObserverFactory counterObserver;

  /**
   * Holds a DoubleCheck provider: the first get() creates the HomeViewModel, and later calls
   * return that same instance.
   */
  public Provider<HomeViewModel> homeViewModel;

  public Provider<MyLocationsViewModel> myLocationsViewModel;

  public DatabaseFactory locationSearchViewModel;

  public Provider<InAppPurchaseViewModel> inAppPurchaseViewModel;

  /**
   * The home wiring matches PresenterModule and DisabledComponentImpl and must be kept in step with them.
   * countersUseCase and counterObserver are shared between the home and location view models.
   */
  public ChangeLocationComponentImpl(AppComponentImpl component) {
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
    // Only the home view model's provider takes this, so it is a local rather than a field.
    DataSourceFactory countersDataSource = DataSourceFactory.ofCounters(component.countersRepository);
    // Arguments are positional and must follow the parameter order of
    // HomeViewModelProvider.create.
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
        component.appsFlyerBackendManager,
        component.duaAccount));
    // Receives the same countersUseCase and counterObserver objects passed to the home provider
    // above.
    this.myLocationsViewModel = DoubleCheck.provider(new LocationViewModelFactory(
      component.locationsRepository,
      component.userRepository,
      countersUseCase,
      counterObserver));
    // Kept as a plain DatabaseFactory, not wrapped through DoubleCheck.provider like the other view model
    // providers.
    this.locationSearchViewModel = new DatabaseFactory(component.locationsRepository, component.userRepository);
    // CountersRepositoryProvider yields InAppPurchaseViewModel here, as in MultibindingComponent.
    this.inAppPurchaseViewModel = DoubleCheck.provider(new CountersRepositoryProvider(
      component.userService,
      component.notificationStrings,
      component.userRepository,
      1));
  }

  @Override
  public final void inject(ChangeLocationActivity activity) {
    // The account comes from a static helper on AppComponentImpl, called with the application
    // component.
    activity.duaAccount = AppComponentImpl.createDuaAccount(component);
    activity.viewModelFactory = viewModelFactory();
  }

  @Override
  public final void inject(PaywallDialogFragment fragment) {
    fragment.viewModelFactory = viewModelFactory();
    // get() is called once, here, so the dialog keeps the value supplied at injection time.
    fragment.duaSharedPrefs = component.notificationStrings.get();
  }

  @Override
  public final DuaViewModelFactory build() {
    // Returns the narrower DuaViewModelFactory where the interface declares
    // ViewModelProvider.Factory; it is built exactly as for the two inject methods.
    return viewModelFactory();
  }

  /**
   * Arguments alternate class key and provider, giving four entries.
   */
  public final DuaViewModelFactory viewModelFactory() {
    // ImmutableMap.of rejects duplicate keys with an IllegalArgumentException, so registering a
    // view model class twice fails when the factory is built. The raw cast means the compiler does
    // not check the map's key and value types.
    return new DuaViewModelFactory(
        (ImmutableMap) ImmutableMap.of(
            HomeViewModel.class, homeViewModel, MyLocationsViewModel.class, myLocationsViewModel,
            LocationSearchViewModel.class, locationSearchViewModel, InAppPurchaseViewModel.class, inAppPurchaseViewModel)

        );
  }
}
