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

/**
 * Home screen component: builds its own home, purchase and liked-you providers from the app
 * component's sources.
 */
public final class HomeScreenComponentImpl implements HomeScreenComponent {
    public final AppComponentImpl component;
    public Provider<HomeViewModel> clientProvider;
    public Provider<PurchaseViewModel> eventProvider;
    public Provider<LikedYouViewModel> sessionProvider;

    public HomeScreenComponentImpl(AppComponentImpl appComponent) {
        this.component = appComponent;
        // Variant 0 takes the strings provider first and the user repository second, the reverse
        // of the variant 1 uses. Keep this order.
        this.eventProvider = DoubleCheck.provider((Provider) new DependencyProvider(appComponent.notificationStrings, appComponent.userRepository, 0));
        this.contextProvider = SwitchingProvider.ofUseCaseFactory(UseCaseFactory.create(appComponent.notificationStrings));
        this.configFactory = CounterStateFactory.ofObserver(CounterObserverFactory.ofSettings(appComponent.notificationStrings));
        this.dataProvider = SwitchingProvider.ofRecommendations(appComponent.recommendationRepository);
        this.requestProvider = SwitchingProvider.ofCounters(appComponent.countersRepository);
        // sessionFactory and requestProvider are passed to both the home and the liked-you
        // providers.
        this.sessionFactory = CounterObserverFactory.ofCounters(appComponent.countersRepository);
        DataSourceFactory bindingFactory = DataSourceFactory.ofCounters(appComponent.countersRepository);
        this.clientProvider = DoubleCheck.provider((Provider) HomeViewModelProvider.create(appComponent.userService, appComponent.notificationStrings, appComponent.userRepository, appComponent.likedYouRepository, appComponent.chatRepository, appComponent.locationsRepository, this.contextProvider, this.configFactory, this.dataProvider, this.requestProvider, this.sessionFactory, bindingFactory, appComponent.analyticsModule, appComponent.sessionModule));
        this.sessionProvider = DoubleCheck.provider((Provider) new LikedYouViewModelProvider(appComponent.userRepository, appComponent.likedYouRepository, appComponent.userService, appComponent.notificationStrings, this.requestProvider, this.sessionFactory, appComponent.sessionModule));
    }

    /**
     * Declared after the constructor. That is harmless without initializers, but assignment order
     * in the constructor still matters.
     */
    public CounterStateFactory configFactory;
    public SwitchingProvider contextProvider;
    public SwitchingProvider dataProvider;
    public CounterObserverFactory sessionFactory;
    public SwitchingProvider requestProvider;
}
