/*
 * Wires the home screen's view model providers from the app component's repositories and settings.
 * The constructor must build the preference and counter helpers and store them in fields before it
 * creates the home and liked-you providers, which read those fields as arguments. Each view model
 * provider is wrapped by DoubleCheck, so after its first get it keeps returning the one instance
 * it made for this component.
 */
package di;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

import app.chat.viewmodel.LikedYouViewModel;
import app.chat.viewmodel.LikedYouViewModelProvider;
import app.counters.usecases.DataSourceFactory;
import app.counters.usecases.CounterStateFactory;
import app.counters.usecases.UseCaseFactory;
import app.counters.usecases.CounterObserverFactory;
import app.di.provider.SwitchingProvider;
import app.home.di.HomeScreenComponent;
import app.home.viewmodel.HomeViewModel;
import app.home.viewmodel.HomeViewModelProvider;
import app.purchase.DependencyProvider;
import app.purchase.PurchaseViewModel;

public final class HomeScreenComponentImpl implements HomeScreenComponent {
    public final AppComponentImpl component;
    public Provider<HomeViewModel> homeViewModelProvider;
    public Provider<PurchaseViewModel> purchaseViewModelProvider;
    public Provider<LikedYouViewModel> likedYouViewModelProvider;

    public HomeScreenComponentImpl(AppComponentImpl appComponent) {
        this.component = appComponent;
        // DependencyProvider gets 0 as its last argument here; SignUpComponentImpl passes the same
        // class 1 for ChoosePictureViewModel. The raw Provider cast lets DoubleCheck.provider
        // accept it for the PurchaseViewModel field.
        this.purchaseViewModelProvider = DoubleCheck.provider((Provider) new DependencyProvider(appComponent.notificationStrings, appComponent.userRepository, 0));
        // These helpers must be assigned before homeViewModelProvider is built below; reordering
        // them after it would pass null into HomeViewModelProvider.create.
        this.preferencesUseCase = SwitchingProvider.ofUseCaseFactory(UseCaseFactory.create(appComponent.notificationStrings));
        this.counterState = CounterStateFactory.ofObserver(CounterObserverFactory.ofSettings(appComponent.notificationStrings));
        this.recommendationUseCase = SwitchingProvider.ofRecommendations(appComponent.recommendationRepository);
        this.countersUseCase = SwitchingProvider.ofCounters(appComponent.countersRepository);
        // counterObserver and countersUseCase are passed to both the home and the liked-you
        // providers.
        this.counterObserver = CounterObserverFactory.ofCounters(appComponent.countersRepository);
        // Only the home provider uses this, so it stays local instead of becoming a field.
        DataSourceFactory countersDataSource = DataSourceFactory.ofCounters(appComponent.countersRepository);
        // Arguments follow HomeViewModelProvider.create's parameter order; several are
        // SwitchingProvider, so swapping two of them would still compile but wire the wrong use
        // case.
        this.homeViewModelProvider = DoubleCheck.provider(HomeViewModelProvider.create(appComponent.userService, appComponent.notificationStrings, appComponent.userRepository, appComponent.likedYouRepository, appComponent.chatRepository, appComponent.locationsRepository, this.preferencesUseCase, this.counterState, this.recommendationUseCase, this.countersUseCase, this.counterObserver, countersDataSource, appComponent.appsFlyerBackendManager, appComponent.duaAccount));
        this.likedYouViewModelProvider = DoubleCheck.provider(new LikedYouViewModelProvider(appComponent.userRepository, appComponent.likedYouRepository, appComponent.userService, appComponent.notificationStrings, this.countersUseCase, this.counterObserver, appComponent.duaAccount));
    }

    /**
     * Declared after the constructor but assigned inside it before they are read; Java field order
     * does not affect this.
     */
    public CounterStateFactory counterState;
    public SwitchingProvider preferencesUseCase;
    public SwitchingProvider recommendationUseCase;
    public CounterObserverFactory counterObserver;
    public SwitchingProvider countersUseCase;
}
