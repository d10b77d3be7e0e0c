package di;

import com.google.common.collect.t0_2;
import com.google.common.collect.v;

import app.chat.viewmodel.InstaChatRepositoryFactory;
import app.chat.viewmodel.InstaChatStateProvider;
import app.chat.viewmodel.InstaChatViewModel;
import app.chat.viewmodel.InstaChatViewModelProvider;
import app.chat.viewmodel.LikedYouViewModel;
import app.chat.viewmodel.LikedYouViewModelProvider;
import app.chat.viewmodel.MatchesTabViewModel;
import app.chat.viewmodel.SwitchingViewModelProvider;
import app.counters.repository.CountersRepositoryProvider;
import app.counters.usecases.CounterBindingFactory;
import app.counters.usecases.CounterCollectionFactory;
import app.counters.usecases.CounterSourceFactory;
import app.counters.usecases.CounterUseCaseFactory;
import app.di.provider.SwitchingProvider;
import app.home.viewmodel.AdPromptStateFactory;
import app.home.viewmodel.AdPromptStateProvider;
import app.home.viewmodel.AdPromptViewModel;
import app.home.viewmodel.AdPromptViewModelProvider;
import app.home.viewmodel.HomeViewModel;
import app.home.viewmodel.HomeViewModelProvider;
import app.home.viewmodel.InAppPurchaseViewModel;
import app.profile.actions.ProfileViewModel;
import app.rewards.RewardsFactory;
import photos.profile.ProfilePhotosViewModel;
import report.ReportViewModel;
import report.ReportViewModelProvider;
import util.ArgumentChecks;

/**
 * Builds one provider per view model type and hands nine of them, keyed by class, to each
 * DuaViewModelFactory it creates. The two state factories built at the end are kept as fields but
 * are not put in that map.
 */
public final class MultibindingComponent implements RewardsFactory {
    public final AppComponentImpl component;
    public RepositoryFactory modelProvider;
    public fd.a_2<HomeViewModel> clientProvider;
    public fd.a_2<MatchesTabViewModel> routerProvider;
    public fd.a_2<InstaChatViewModel> sessionProvider;
    public fd.a_2<LikedYouViewModel> userProvider;
    public fd.a_2<InAppPurchaseViewModel> repositoryProvider;
    public fd.a_2<ProfileViewModel> notifierProvider;
    public fd.a_2<ReportViewModel> adProvider;
    public xc.c_2 instaChatStateFactory;
    public xc.c_2 adPromptStateFactory;

    public MultibindingComponent(AppComponentImpl appComponent) {
        this.component = appComponent;
        this.contextProvider = SwitchingProvider.wrapSource(CounterSourceFactory.create(appComponent.notificationStringsProvider));
        this.contextFactory = CounterCollectionFactory.wrap(CounterUseCaseFactory.wrap(appComponent.notificationStringsProvider));
        this.dataProvider = SwitchingProvider.wrapFactory(appComponent.dataSourceProvider);
        // requestProvider and cacheFactory are passed to both the home provider and the liked-you
        // provider, so the two share these instances.
        this.requestProvider = SwitchingProvider.wrap(appComponent.callsProvider);
        this.cacheFactory = CounterUseCaseFactory.create(appComponent.callsProvider);
        // Only the home provider uses this binding factory, so it stays a local.
        CounterBindingFactory bindingFactory = CounterBindingFactory.create(appComponent.callsProvider);
        this.clientProvider = xc.a_2.a(HomeViewModelProvider.create(appComponent.userService, appComponent.notificationStringsProvider, appComponent.userRepositoryProvider, appComponent.localStoreProvider, appComponent.chatRepositoryProvider, appComponent.chatStoreProvider, this.contextProvider, this.contextFactory, this.dataProvider, this.requestProvider, this.cacheFactory, bindingFactory, appComponent.analyticsModule, appComponent.sessionModule));
        this.routerProvider = xc.a_2.a(new SwitchingViewModelProvider(appComponent.chatRepositoryProvider, appComponent.userRepositoryProvider, appComponent.notificationStringsProvider, 0));
        this.sessionProvider = xc.a_2.a(new InstaChatViewModelProvider(appComponent.chatRepositoryProvider, appComponent.userRepositoryProvider, appComponent.notificationStringsProvider));
        this.userProvider = xc.a_2.a(new LikedYouViewModelProvider(appComponent.userRepositoryProvider, appComponent.localStoreProvider, appComponent.userService, appComponent.notificationStringsProvider, this.requestProvider, this.cacheFactory, appComponent.sessionModule));
        CounterCollectionFactory counterCollectionFactory = CounterCollectionFactory.create(appComponent.callsProvider);
        // Kept unwrapped, unlike the other providers, and registered below for
        // ProfilePhotosViewModel.
        this.modelProvider = new RepositoryFactory(appComponent.userRepositoryProvider, counterCollectionFactory);
        this.repositoryProvider = xc.a_2.a(new CountersRepositoryProvider(appComponent.userService, appComponent.notificationStringsProvider, appComponent.userRepositoryProvider, 1));
        this.notifierProvider = xc.a_2.a(new SwitchingProvider(appComponent.userRepositoryProvider, 3));
        this.adProvider = xc.a_2.a(new ReportViewModelProvider(appComponent.reportRepositoryProvider, 0));
        this.instaChatStateFactory = new xc.c_2<>(new InstaChatStateProvider(new InstaChatRepositoryFactory(appComponent.chatRepositoryProvider, appComponent.userRepositoryProvider, appComponent.notificationStringsProvider)));
        this.adPromptStateFactory = new xc.c_2<>(new AdPromptStateProvider(new AdPromptStateFactory(appComponent.userRepositoryProvider)));
    }

    /**
     * These fields are declared after the constructor. Their position has no effect because they
     * have no initializers, but the constructor's assignment order does matter.
     */
    public CounterUseCaseFactory cacheFactory;
    public SwitchingProvider requestProvider;
    public SwitchingProvider dataProvider;
    public CounterCollectionFactory contextFactory;
    public SwitchingProvider contextProvider;

    @Override
    public final DuaViewModelFactory getViewModelFactory() {
        // map builder sized for the nine view model entries below
        ArgumentChecks.checkNonNegative(9, "expectedSize");
        // Keep 9 equal to the number of entries added below, and to the literal checked above.
        v.a_2 builder = new v.a_2<>(9);
        builder.a(HomeViewModel.class, this.clientProvider);
        builder.a(MatchesTabViewModel.class, this.routerProvider);
        builder.a(InstaChatViewModel.class, this.sessionProvider);
        builder.a(LikedYouViewModel.class, this.userProvider);
        builder.a(ProfilePhotosViewModel.class, this.modelProvider);
        builder.a(InAppPurchaseViewModel.class, this.repositoryProvider);
        builder.a(ProfileViewModel.class, this.notifierProvider);
        // Uses the shared holder instance instead of a per-component field.
        builder.a(AdPromptViewModel.class, AdPromptViewModelProvider.InstanceHolder.INSTANCE);
        builder.a(ReportViewModel.class, this.adProvider);
        t0_2 map = t0_2.k(builder.b_4, builder.a);
        return new DuaViewModelFactory(map);
    }
}
