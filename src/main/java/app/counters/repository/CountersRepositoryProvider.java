/*
 * Supplies a fresh InAppPurchaseViewModel for dependency injection, fetching the user service,
 * preferences object and user repository from their providers on each get call.
 */
package app.counters.repository;

import app.home.viewmodel.InAppPurchaseViewModel;
import com.galleren.android.api.UserService;
import dagger.internal.Factory;
import javax.inject.Provider;
import notification2.NotificationStrings;
import user.UserRepository;

/** Builds a new InAppPurchaseViewModel from the current provider values on every call. */
public final class CountersRepositoryProvider implements Factory<InAppPurchaseViewModel> {
    public final Provider<UserService> userService;
    public final Provider<NotificationStrings> duaSharedPrefs;
    public final Provider<UserRepository> userRepository;

    public final int id;

    public CountersRepositoryProvider(Provider<UserService> userService, Provider<NotificationStrings> duaSharedPrefs,
            Provider<UserRepository> userRepository, int id) {
        this.userService = userService;
        this.duaSharedPrefs = duaSharedPrefs;
        this.userRepository = userRepository;
        this.id = id;
    }

    @Override
    public final InAppPurchaseViewModel get() {
        // All three providers are asked again on every call, so a provider that itself makes new
        // objects gives each view model its own dependencies.
        return new InAppPurchaseViewModel(userService.get(), duaSharedPrefs.get(), userRepository.get());
    }
}
