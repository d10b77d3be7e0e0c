/*
 * Wires the settings area's view models from the app component and exposes five of them through a
 * class-keyed factory. The constructor builds the preference and counter helpers, then the home
 * and settings providers that read them from fields, so those assignments must come first. The
 * home and settings providers are memoized by DoubleCheck, while the notification-settings entry
 * uses WrappedServiceProvider's shared instance, which builds a new view model on each get.
 */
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

public final class SettingsComponentImpl implements SettingsComponent {
    public final AppComponentImpl component;
    public DeleteReasonsViewModelProvider deleteReasonsViewModelProvider;
    public SwitchingViewModelProvider notificationViewModelProvider;
    public Provider<HomeViewModel> homeViewModelProvider;
    public Provider<SettingsViewModel> settingsViewModelProvider;

    public SettingsComponentImpl(AppComponentImpl appComponent) {
        this.component = appComponent;
        // These helpers must be assigned before the home and settings providers below, which take
        // them from the fields.
        this.preferencesUseCase = SwitchingProvider.ofUseCaseFactory(UseCaseFactory.create(appComponent.notificationStrings));
        this.counterState = CounterStateFactory.ofObserver(CounterObserverFactory.ofSettings(appComponent.notificationStrings));
        this.recommendationUseCase = SwitchingProvider.ofRecommendations(appComponent.recommendationRepository);
        this.countersUseCase = SwitchingProvider.ofCounters(appComponent.countersRepository);
        // counterObserver and countersUseCase are shared by the home and the settings providers.
        this.counterObserver = CounterObserverFactory.ofCounters(appComponent.countersRepository);
        // Used only by the home provider, so it is kept local.
        DataSourceFactory countersDataSource = DataSourceFactory.ofCounters(appComponent.countersRepository);
        this.homeViewModelProvider = DoubleCheck.provider(HomeViewModelProvider.create(appComponent.userService, appComponent.notificationStrings, appComponent.userRepository, appComponent.likedYouRepository, appComponent.chatRepository, appComponent.locationsRepository, this.preferencesUseCase, this.counterState, this.recommendationUseCase, this.countersUseCase, this.counterObserver, countersDataSource, appComponent.appsFlyerBackendManager, appComponent.duaAccount));
        // Built from countersRepository, unlike counterState, which comes from the settings
        // observer; the settings provider is its only user.
        CounterStateFactory counterLimitState = CounterStateFactory.ofCounters(appComponent.countersRepository);
        // DoubleCheck makes later get calls return the first SettingsViewModel this provider
        // created.
        this.settingsViewModelProvider = DoubleCheck.provider(new SettingsViewModelProvider(appComponent.userRepository, appComponent.notificationStrings, this.countersUseCase, this.counterObserver, counterLimitState));
        // notificationViewModelProvider and deleteReasonsViewModelProvider are stored unwrapped, unlike the home and settings
        // providers. This one uses variant 2 with the notification repository and context holder.
        this.notificationViewModelProvider = new SwitchingViewModelProvider(appComponent.notificationRepository, appComponent.notificationStrings, appComponent.contextHolder, 2);
        // Built from contextHolder and userRepository with no DoubleCheck, so whether each get
        // makes a new DeleteReasonsViewModel depends on this provider alone.
        this.deleteReasonsViewModelProvider = new DeleteReasonsViewModelProvider(appComponent.contextHolder, appComponent.userRepository);
    }

    public SwitchingProvider preferencesUseCase;
    public SwitchingProvider recommendationUseCase;
    public CounterObserverFactory counterObserver;
    public SwitchingProvider countersUseCase;
    public CounterStateFactory counterState;

    @Override
    public final DuaViewModelFactory getViewModelFactory() {
        // A new factory is built on every call, but its values are the provider fields, so
        // memoized ones keep returning the same view models; a repeated key would make
        // ImmutableMap.of throw IllegalArgumentException.
        return new DuaViewModelFactory((ImmutableMap) ImmutableMap.of(HomeViewModel.class, this.homeViewModelProvider, SettingsViewModel.class, this.settingsViewModelProvider, NotificationSettingsViewModel.class, WrappedServiceProvider.InstanceHolder.INSTANCE, NotificationViewModel.class, this.notificationViewModelProvider, DeleteReasonsViewModel.class, this.deleteReasonsViewModelProvider));
    }
}
