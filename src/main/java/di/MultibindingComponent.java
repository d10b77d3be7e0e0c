/*
 * Builds the main screens' view model providers from the app component and hands them out through
 * a class-keyed factory and field injection. The constructor first creates the counter and
 * preference helpers, then the providers that take them as arguments; most providers are wrapped
 * by DoubleCheck so each keeps one view model. getViewModelFactory builds a fresh ten-entry map on
 * each call, and viewModelFactory, build and the inject methods all obtain their factory through
 * it.
 */
package di;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import com.google.common.collect.ImmutableMap;

import app.chat.viewmodel.ConversationViewModelCreator;
import app.chat.viewmodel.InstaChatRepositoryFactory;
import app.chat.viewmodel.InstaChatStateProvider;
import app.chat.viewmodel.InstaChatViewModel;
import app.chat.viewmodel.InstaChatViewModelProvider;
import app.chat.viewmodel.LikedYouViewModel;
import app.chat.viewmodel.LikedYouViewModelProvider;
import app.chat.viewmodel.MatchesTabViewModel;
import app.chat.viewmodel.SwitchingViewModelProvider;
import app.counters.repository.CountersRepositoryProvider;
import app.counters.usecases.DataSourceFactory;
import app.counters.usecases.CounterStateFactory;
import app.counters.usecases.UseCaseFactory;
import app.counters.usecases.CounterObserverFactory;
import app.di.provider.SwitchingProvider;
import app.home.viewmodel.AdPromptStateFactory;
import app.home.viewmodel.AdPromptStateProvider;
import app.home.viewmodel.AdPromptViewModel;
import app.home.viewmodel.AdPromptViewModelProvider;
import app.home.viewmodel.HomeViewModel;
import app.home.viewmodel.HomeViewModelProvider;
import app.home.viewmodel.InAppPurchaseViewModel;
import app.home.viewmodel.UserProfileProvider;
import app.profile.actions.ProfileViewModel;
import app.dialogs.PaywallDialogFragment;
import app.rewards.RewardsFactory;
import com.galleren.android.chat.fragments.InstaChatFragment;
import com.galleren.android.chat.fragments.LikedYouFragment;
import com.galleren.android.home.fragments.HomeFragment;
import photos.profile.ProfilePhotosViewModel;
import report.ReportViewModel;
import report.ReportViewModelProvider;
import likedyou.RewardedLikesViewModel;
import config.AppConfig;

public final class MultibindingComponent implements RewardsFactory {
    public final AppComponentImpl component;
    /**
     * A plain RepositoryFactory without DoubleCheck, so it is stored under its own type rather
     * than as a memoized Provider.
     */
    public RepositoryFactory profilePhotosViewModelProvider;
    public Provider<HomeViewModel> homeViewModelProvider;
    public Provider<MatchesTabViewModel> matchesTabViewModelProvider;
    public Provider<InstaChatViewModel> instaChatViewModelProvider;
    public Provider<LikedYouViewModel> likedYouViewModelProvider;
    public Provider<InAppPurchaseViewModel> inAppPurchaseViewModelProvider;
    public Provider<ProfileViewModel> profileViewModelProvider;
    public Provider<ReportViewModel> reportViewModelProvider;
    /**
     * InstanceFactory holds the single object it was created with and returns it from every get,
     * so these two always yield what the constructor built.
     */
    public InstanceFactory<ConversationViewModelCreator> conversationVMFactoryProvider;
    public InstanceFactory<UserProfileProvider> userProfileVMFactoryProvider;

    public MultibindingComponent(AppComponentImpl appComponent) {
        this.component = appComponent;
        // These helpers must exist before homeViewModelProvider is created, because it reads them
        // from the fields.
        this.preferencesUseCase = SwitchingProvider.ofUseCaseFactory(UseCaseFactory.create(appComponent.notificationStrings));
        this.counterState = CounterStateFactory.ofObserver(CounterObserverFactory.ofSettings(appComponent.notificationStrings));
        this.recommendationUseCase = SwitchingProvider.ofRecommendations(appComponent.recommendationRepository);
        // countersUseCase and counterObserver are passed to both the home provider and the liked-you
        // provider, so the two share these instances.
        this.countersUseCase = SwitchingProvider.ofCounters(appComponent.countersRepository);
        this.counterObserver = CounterObserverFactory.ofCounters(appComponent.countersRepository);
        // Passed only to the home provider, so it is kept local.
        DataSourceFactory countersDataSource = DataSourceFactory.ofCounters(appComponent.countersRepository);
        this.homeViewModelProvider = DoubleCheck.provider(HomeViewModelProvider.create(appComponent.userService, appComponent.notificationStrings, appComponent.userRepository, appComponent.likedYouRepository, appComponent.chatRepository, appComponent.locationsRepository, this.preferencesUseCase, this.counterState, this.recommendationUseCase, this.countersUseCase, this.counterObserver, countersDataSource, appComponent.appsFlyerBackendManager, appComponent.duaAccount));
        // The raw Provider cast lets DoubleCheck.provider accept this SwitchingViewModelProvider,
        // built with 0 as its last argument, for the MatchesTabViewModel field.
        this.matchesTabViewModelProvider = DoubleCheck.provider((Provider) new SwitchingViewModelProvider(appComponent.chatRepository, appComponent.userRepository, appComponent.notificationStrings, 0));
        this.instaChatViewModelProvider = DoubleCheck.provider(new InstaChatViewModelProvider(appComponent.chatRepository, appComponent.userRepository, appComponent.notificationStrings));
        this.likedYouViewModelProvider = DoubleCheck.provider(new LikedYouViewModelProvider(appComponent.userRepository, appComponent.likedYouRepository, appComponent.userService, appComponent.notificationStrings, this.countersUseCase, this.counterObserver, appComponent.duaAccount));
        // A second CounterStateFactory, built from countersRepository, unlike counterState, which
        // comes from the settings observer; only profilePhotosViewModelProvider receives it.
        CounterStateFactory counterLimitState = CounterStateFactory.ofCounters(appComponent.countersRepository);
        this.profilePhotosViewModelProvider = new RepositoryFactory(appComponent.userRepository, counterLimitState);
        // CountersRepositoryProvider with 1 as its last argument, memoized by DoubleCheck for
        // InAppPurchaseViewModel.
        this.inAppPurchaseViewModelProvider = DoubleCheck.provider(new CountersRepositoryProvider(appComponent.userService, appComponent.notificationStrings, appComponent.userRepository, 1));
        // A SwitchingProvider built directly with userRepository and 3, separate from the
        // instances the static helpers above return.
        this.profileViewModelProvider = DoubleCheck.provider((Provider) new SwitchingProvider(appComponent.userRepository, 3));
        this.reportViewModelProvider = DoubleCheck.provider(new ReportViewModelProvider(appComponent.reportRepository, 0));
        // The explicit type arguments and casts give both InstanceFactory fields their declared
        // element types.
        this.conversationVMFactoryProvider = (InstanceFactory<ConversationViewModelCreator>) InstanceFactory.<ConversationViewModelCreator>create(new InstaChatStateProvider(new InstaChatRepositoryFactory(appComponent.chatRepository, appComponent.userRepository, appComponent.notificationStrings)));
        this.userProfileVMFactoryProvider = (InstanceFactory<UserProfileProvider>) InstanceFactory.<UserProfileProvider>create(new AdPromptStateProvider(new AdPromptStateFactory(appComponent.userRepository)));
    }

    public CounterObserverFactory counterObserver;
    public SwitchingProvider countersUseCase;
    public SwitchingProvider recommendationUseCase;
    public CounterStateFactory counterState;
    public SwitchingProvider preferencesUseCase;

    @Override
    public final DuaViewModelFactory getViewModelFactory() {
        // map builder sized for the ten view model entries below
        // Keep 10 equal to the number of entries added below.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(10);
        // Each key is a view model class; a repeated key makes buildOrThrow throw
        // IllegalArgumentException instead of keeping one entry.
        builder.put(HomeViewModel.class, this.homeViewModelProvider);
        builder.put(MatchesTabViewModel.class, this.matchesTabViewModelProvider);
        builder.put(InstaChatViewModel.class, this.instaChatViewModelProvider);
        builder.put(LikedYouViewModel.class, this.likedYouViewModelProvider);
        builder.put(ProfilePhotosViewModel.class, this.profilePhotosViewModelProvider);
        builder.put(InAppPurchaseViewModel.class, this.inAppPurchaseViewModelProvider);
        builder.put(ProfileViewModel.class, this.profileViewModelProvider);
        // AdPromptViewModel is served by one shared provider instance rather than by a provider
        // this component builds.
        builder.put(AdPromptViewModel.class, AdPromptViewModelProvider.InstanceHolder.INSTANCE);
        builder.put(ReportViewModel.class, this.reportViewModelProvider);
        // The constructor reference is a new Provider on each call and creates a new
        // RewardedLikesViewModel on every get, since nothing memoizes it.
        builder.put(RewardedLikesViewModel.class, (Provider) RewardedLikesViewModel::new);
        return new DuaViewModelFactory(builder.buildOrThrow());
    }

    /**
     * Same as build: each returns a new factory over the same provider fields, so memoized
     * providers still give the same view models.
     */
    public final DuaViewModelFactory viewModelFactory() {
        return getViewModelFactory();
    }

    public final DuaViewModelFactory build() {
        return getViewModelFactory();
    }

    /**
     * Returns AppConfig.getInstance() directly, taking nothing from the app component.
     */
    public final AppConfig getAppConfig() {
        return AppConfig.getInstance();
    }

    /**
     * Sets both fields the fragment uses; the prefs value is read from notificationStrings once,
     * when this method runs.
     */
    public final void inject(HomeFragment fragment) {
        fragment.viewModelFactory = getViewModelFactory();
        fragment.duaSharedPrefs = component.notificationStrings.get();
    }

    /**
     * LikedYou and InstaChat fragments receive only the factory, not the prefs value.
     */
    public final void inject(LikedYouFragment fragment) {
        fragment.viewModelFactory = getViewModelFactory();
    }

    public final void inject(InstaChatFragment fragment) {
        fragment.viewModelFactory = getViewModelFactory();
    }

    /**
     * Like the home fragment, the paywall dialog gets both a new factory and the
     * notificationStrings value.
     */
    public final void inject(PaywallDialogFragment fragment) {
        fragment.viewModelFactory = getViewModelFactory();
        fragment.duaSharedPrefs = component.notificationStrings.get();
    }
}
