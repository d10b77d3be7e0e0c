package di;

import app.chat.viewmodel.LikedYouViewModel;
import app.chat.viewmodel.LikedYouViewModelProvider;
import app.counters.usecases.CounterBindingFactory;
import app.counters.usecases.CounterCollectionFactory;
import app.counters.usecases.CounterSourceFactory;
import app.counters.usecases.CounterUseCaseFactory;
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
public final class ProviderModuleV implements HomeScreenComponent {
    public final AppComponentImpl component;
    public fd.a_2<HomeViewModel> clientProvider;
    public fd.a_2<PurchaseViewModel> eventProvider;
    public fd.a_2<LikedYouViewModel> sessionProvider;

    public ProviderModuleV(AppComponentImpl appComponent) {
        this.component = appComponent;
        // Variant 0 takes the strings provider first and the user repository second, the reverse
        // of the variant 1 uses. Keep this order.
        this.eventProvider = xc.a_2.a(new DependencyProvider(appComponent.notificationStringsProvider, appComponent.userRepositoryProvider, 0));
        this.contextProvider = SwitchingProvider.wrapSource(CounterSourceFactory.create(appComponent.notificationStringsProvider));
        this.configFactory = CounterCollectionFactory.wrap(CounterUseCaseFactory.wrap(appComponent.notificationStringsProvider));
        this.dataProvider = SwitchingProvider.wrapFactory(appComponent.dataSourceProvider);
        this.requestProvider = SwitchingProvider.wrap(appComponent.callsProvider);
        // sessionFactory and requestProvider are passed to both the home and the liked-you
        // providers.
        this.sessionFactory = CounterUseCaseFactory.create(appComponent.callsProvider);
        CounterBindingFactory bindingFactory = CounterBindingFactory.create(appComponent.callsProvider);
        this.clientProvider = xc.a_2.a(HomeViewModelProvider.create(appComponent.userService, appComponent.notificationStringsProvider, appComponent.userRepositoryProvider, appComponent.localStoreProvider, appComponent.chatRepositoryProvider, appComponent.chatStoreProvider, this.contextProvider, this.configFactory, this.dataProvider, this.requestProvider, this.sessionFactory, bindingFactory, appComponent.analyticsModule, appComponent.sessionModule));
        this.sessionProvider = xc.a_2.a(new LikedYouViewModelProvider(appComponent.userRepositoryProvider, appComponent.localStoreProvider, appComponent.userService, appComponent.notificationStringsProvider, this.requestProvider, this.sessionFactory, appComponent.sessionModule));
    }

    /**
     * Declared after the constructor. That is harmless without initializers, but assignment order
     * in the constructor still matters.
     */
    public CounterCollectionFactory configFactory;
    public SwitchingProvider contextProvider;
    public SwitchingProvider dataProvider;
    public CounterUseCaseFactory sessionFactory;
    public SwitchingProvider requestProvider;
}
