package di;

import com.google.common.collect.v;

import app.account.di.DeleteReasonsViewModelProvider;
import app.chat.viewmodel.SwitchingViewModelProvider;
import app.counters.usecases.CounterBindingFactory;
import app.counters.usecases.CounterCollectionFactory;
import app.counters.usecases.CounterSourceFactory;
import app.counters.usecases.CounterUseCaseFactory;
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
public final class MultibindingModuleW implements SettingsComponent {
    public final AppComponentImpl component;
    public DeleteReasonsViewModelProvider resultProvider;
    public SwitchingViewModelProvider imageProvider;
    public fd.a_2<HomeViewModel> clientProvider;
    public fd.a_2<SettingsViewModel> settingsProvider;

    public MultibindingModuleW(AppComponentImpl appComponent) {
        this.component = appComponent;
        this.contextProvider = SwitchingProvider.wrapSource(CounterSourceFactory.create(appComponent.notificationStringsProvider));
        this.configFactory = CounterCollectionFactory.wrap(CounterUseCaseFactory.wrap(appComponent.notificationStringsProvider));
        this.dataProvider = SwitchingProvider.wrapFactory(appComponent.dataSourceProvider);
        this.requestProvider = SwitchingProvider.wrap(appComponent.callsProvider);
        // cacheFactory and requestProvider are shared by the home and the settings providers.
        this.cacheFactory = CounterUseCaseFactory.create(appComponent.callsProvider);
        CounterBindingFactory bindingFactory = CounterBindingFactory.create(appComponent.callsProvider);
        this.clientProvider = xc.a_2.a(HomeViewModelProvider.create(appComponent.userService, appComponent.notificationStringsProvider, appComponent.userRepositoryProvider, appComponent.localStoreProvider, appComponent.chatRepositoryProvider, appComponent.chatStoreProvider, this.contextProvider, this.configFactory, this.dataProvider, this.requestProvider, this.cacheFactory, bindingFactory, appComponent.analyticsModule, appComponent.sessionModule));
        // Only the settings provider uses this collection factory, so it is a local.
        CounterCollectionFactory counterCollectionFactory = CounterCollectionFactory.create(appComponent.callsProvider);
        this.settingsProvider = xc.a_2.a(new SettingsViewModelProvider(appComponent.userRepositoryProvider, appComponent.notificationStringsProvider, this.requestProvider, this.cacheFactory, counterCollectionFactory));
        // imageProvider and resultProvider are stored unwrapped, unlike the home and settings
        // providers. This one uses variant 2 with the notification repository and context holder.
        this.imageProvider = new SwitchingViewModelProvider(appComponent.notificationRepositoryProvider, appComponent.notificationStringsProvider, appComponent.contextHolder, 2);
        this.resultProvider = new DeleteReasonsViewModelProvider(appComponent.contextHolder, appComponent.userRepositoryProvider);
    }

    /**
     * Field position after the constructor has no effect, since none has an initializer.
     */
    public SwitchingProvider contextProvider;
    public SwitchingProvider dataProvider;
    public CounterUseCaseFactory cacheFactory;
    public SwitchingProvider requestProvider;
    public CounterCollectionFactory configFactory;

    @Override
    public final DuaViewModelFactory getViewModelFactory() {
        // NotificationSettingsViewModel maps to the shared holder instance, whose get() builds a
        // new view model on each call.
        return new DuaViewModelFactory(v.f(this.clientProvider, SettingsViewModel.class, this.settingsProvider, NotificationSettingsViewModel.class, WrappedServiceProvider.InstanceHolder.INSTANCE, NotificationViewModel.class, this.imageProvider, DeleteReasonsViewModel.class, this.resultProvider));
    }
}
