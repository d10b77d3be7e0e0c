/*
 * Dagger factory for HomeViewModel: create and the constructor only store the fourteen providers,
 * and nothing is resolved until get(). Each get() calls every provider once and passes thirteen of
 * the results to HomeViewModel's constructor in its parameter order. It then assigns the account
 * to the view model's field. Because the account is set after the constructor returns, code
 * running inside HomeViewModel's constructor cannot see the account this factory supplies.
 */
package app.home.viewmodel;

import app.chat.likes.LikedYouRepository;
import app.chat.repository.ChatRepository;
import app.counters.usecases.CounterLoadUseCase;
import app.counters.usecases.CounterResetUseCase;
import app.counters.usecases.CounterSaveUseCase;
import app.location.repository.LocationsRepository;
import app.user.coroutines.DuaAccount;
import appsflyer.backend.AppsFlyerBackendManager;
import cards.GetCardsAndFeaturedProfilesUseCase;
import com.galleren.android.api.UserService;
import dagger.internal.Factory;
import javax.inject.Provider;
import notification2.NotificationStrings;
import app.profile.activity.DataSourceHolder;
import app.profile.dismissal.DismissedProfilesRepository;
import user.UserRepository;

/** Builds a HomeViewModel from its thirteen providers, then injects the account into it. */
public final class HomeViewModelProvider implements Factory<HomeViewModel> {
  /**
   * These typed providers reach HomeViewModel's constructor without casts.
   */
  public final Provider<UserService> userService;
  public final Provider<NotificationStrings> duaSharedPrefs;
  public final Provider<UserRepository> userRepository;
  public final Provider<LikedYouRepository> likedYouRepository;
  public final Provider<ChatRepository> chatRepository;
  public final Provider<LocationsRepository> locationsRepository;
  /**
   * The six providers from here on are raw types. get() casts what each one yields to the
   * constructor's parameter type, so a provider bound to another type fails there with a
   * ClassCastException, not when the factory is built.
   */
  public final Provider profileInfoCardRepository;
  public final Provider profileActivitiesCardRepository;
  public final Provider getCardsAndFeaturedProfilesUseCase;
  public final Provider getUserCountersByConfNamesUseCase;
  public final Provider updateUserCounterUseCase;
  public final Provider getLocalCountersUseCase;
  public final Provider<AppsFlyerBackendManager> appsFlyerBackendManager;
  /**
   * Not a constructor argument of HomeViewModel; get() assigns it to the duaAccount field after
   * construction.
   */
  public final Provider<DuaAccount> duaAccount;

  /**
   * Only stores the providers and calls none of them, so building the factory creates no
   * dependency.
   */
  public HomeViewModelProvider(Provider<UserService> userService, Provider<NotificationStrings> duaSharedPrefs,
      Provider<UserRepository> userRepository, Provider<LikedYouRepository> likedYouRepository,
      Provider<ChatRepository> chatRepository, Provider<LocationsRepository> locationsRepository,
      Provider profileInfoCardRepository, Provider profileActivitiesCardRepository,
      Provider getCardsAndFeaturedProfilesUseCase, Provider getUserCountersByConfNamesUseCase,
      Provider updateUserCounterUseCase, Provider getLocalCountersUseCase,
      Provider<AppsFlyerBackendManager> appsFlyerBackendManager, Provider<DuaAccount> duaAccount) {
    this.userService = userService;
    this.duaSharedPrefs = duaSharedPrefs;
    this.userRepository = userRepository;
    this.likedYouRepository = likedYouRepository;
    this.chatRepository = chatRepository;
    this.locationsRepository = locationsRepository;
    this.profileInfoCardRepository = profileInfoCardRepository;
    this.profileActivitiesCardRepository = profileActivitiesCardRepository;
    this.getCardsAndFeaturedProfilesUseCase = getCardsAndFeaturedProfilesUseCase;
    this.getUserCountersByConfNamesUseCase = getUserCountersByConfNamesUseCase;
    this.updateUserCounterUseCase = updateUserCounterUseCase;
    this.getLocalCountersUseCase = getLocalCountersUseCase;
    this.appsFlyerBackendManager = appsFlyerBackendManager;
    this.duaAccount = duaAccount;
  }

  /**
   * Static entry point equivalent to the constructor, taking the same fourteen providers in the
   * same order.
   */
  public static HomeViewModelProvider create(Provider<UserService> userService,
      Provider<NotificationStrings> duaSharedPrefs, Provider<UserRepository> userRepository,
      Provider<LikedYouRepository> likedYouRepository, Provider<ChatRepository> chatRepository,
      Provider<LocationsRepository> locationsRepository, Provider profileInfoCardRepository,
      Provider profileActivitiesCardRepository, Provider getCardsAndFeaturedProfilesUseCase,
      Provider getUserCountersByConfNamesUseCase, Provider updateUserCounterUseCase,
      Provider getLocalCountersUseCase, Provider<AppsFlyerBackendManager> appsFlyerBackendManager,
      Provider<DuaAccount> duaAccount) {
    return new HomeViewModelProvider(userService, duaSharedPrefs, userRepository, likedYouRepository,
        chatRepository, locationsRepository, profileInfoCardRepository, profileActivitiesCardRepository,
        getCardsAndFeaturedProfilesUseCase, getUserCountersByConfNamesUseCase, updateUserCounterUseCase,
        getLocalCountersUseCase, appsFlyerBackendManager, duaAccount);
  }

  @Override
  public HomeViewModel get() {
    // Providers are called left to right in argument order. A new HomeViewModel is made on every
    // call, and this factory caches nothing.
    HomeViewModel viewModel = new HomeViewModel(userService.get(), duaSharedPrefs.get(), userRepository.get(),
        likedYouRepository.get(), chatRepository.get(), locationsRepository.get(),
        (DismissedProfilesRepository) profileInfoCardRepository.get(),
        (DataSourceHolder) profileActivitiesCardRepository.get(),
        (GetCardsAndFeaturedProfilesUseCase) getCardsAndFeaturedProfilesUseCase.get(),
        (CounterResetUseCase) getUserCountersByConfNamesUseCase.get(),
        (CounterSaveUseCase) updateUserCounterUseCase.get(),
        (CounterLoadUseCase) getLocalCountersUseCase.get(), appsFlyerBackendManager.get());
    // Assigned after construction, so the view model holds the account only once get() has
    // finished.
    viewModel.duaAccount = duaAccount.get();
    return viewModel;
  }
}
