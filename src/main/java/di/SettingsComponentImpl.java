package di;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import com.google.common.collect.ImmutableMap;


import app.account.di.DeleteReasonsViewModelProvider;
import app.chat.viewmodel.SwitchingViewModelProvider;
import app.counters.usecases.DataSourceFactory;
import app.counters.usecases.CounterStateFactory;
import app.counters.usecases.UseCaseFactory;
import app.counters.usecases.CounterObserverFactory;
import app.di.provider.SwitchingProvider;
import app.home.viewmodel.HomeViewModel;
import app.home.viewmodel.HomeViewModelProvider;
import app.notifications2.NotificationViewModel;
import app.providers.NotificationSettingsViewModel;
import app.providers.WrappedServiceProvider;
import app.settings.SettingsViewModelProvider;
import app.settings.di.SettingsComponent;
import account.delete.DeleteReasonsViewModel;
import com.galleren.android.settings.SettingsViewModel;

/**
 * Settings component: maps the settings, notification-settings, notification and delete-reasons
 * view models to their providers.
 */
public final class SettingsComponentImpl implements SettingsComponent {
    public final AppComponentImpl component;
    public DeleteReasonsViewModelProvider resultProvider;
    public SwitchingViewModelProvider imageProvider;
    public Provider<HomeViewModel> clientProvider;
    public Provider<SettingsViewModel> settingsProvider;

    public SettingsComponentImpl(AppComponentImpl appComponent) {
        this.component = appComponent;
        this.contextProvider = SwitchingProvider.ofUseCaseFactory(UseCaseFactory.create(appComponent.notificationStrings));
        this.configFactory = CounterStateFactory.ofObserver(CounterObserverFactory.ofSettings(appComponent.notificationStrings));
        this.dataProvider = SwitchingProvider.ofRecommendations(appComponent.recommendationRepository);
        this.requestProvider = SwitchingProvider.ofCounters(appComponent.countersRepository);
        // cacheFactory and requestProvider are shared by the home and the settings providers.
        this.cacheFactory = CounterObserverFactory.ofCounters(appComponent.countersRepository);
        DataSourceFactory bindingFactory = DataSourceFactory.ofCounters(appComponent.countersRepository);
        this.clientProvider = DoubleCheck.provider((Provider) HomeViewModelProvider.create(appComponent.userService, appComponent.notificationStrings, appComponent.userRepository, appComponent.likedYouRepository, appComponent.chatRepository, appComponent.locationsRepository, this.contextProvider, this.configFactory, this.dataProvider, this.requestProvider, this.cacheFactory, bindingFactory, appComponent.analyticsModule, appComponent.sessionModule));
        // Only the settings provider uses this collection factory, so it is a local.
        CounterStateFactory counterCollectionFactory = CounterStateFactory.ofCounters(appComponent.countersRepository);
        this.settingsProvider = DoubleCheck.provider((Provider) new SettingsViewModelProvider(appComponent.userRepository, appComponent.notificationStrings, this.requestProvider, this.cacheFactory, counterCollectionFactory));
        // imageProvider and resultProvider are stored unwrapped, unlike the home and settings
        // providers. This one uses variant 2 with the notification repository and context holder.
        this.imageProvider = new SwitchingViewModelProvider(appComponent.notificationRepository, appComponent.notificationStrings, appComponent.contextHolder, 2);
        this.resultProvider = new DeleteReasonsViewModelProvider(appComponent.contextHolder, appComponent.userRepository);
    }

    /**
     * Field position after the constructor has no effect, since none has an initializer.
     */
    public SwitchingProvider contextProvider;
    public SwitchingProvider dataProvider;
    public CounterObserverFactory cacheFactory;
    public SwitchingProvider requestProvider;
    public CounterStateFactory configFactory;

    @Override
    public final DuaViewModelFactory getViewModelFactory() {
        // NotificationSettingsViewModel maps to the shared holder instance, whose get() builds a
        // new view model on each call.
        return new DuaViewModelFactory((ImmutableMap) ImmutableMap.of(HomeViewModel.class, this.clientProvider, SettingsViewModel.class, this.settingsProvider, NotificationSettingsViewModel.class, WrappedServiceProvider.InstanceHolder.INSTANCE, NotificationViewModel.class, this.imageProvider, DeleteReasonsViewModel.class, this.resultProvider));
    }
}
