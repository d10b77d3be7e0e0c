/*
 * Builds LikedYouViewModel instances for dependency injection from seven providers, reading each
 * provider once per get call. Six values go to the constructor. The account is set afterwards by
 * field assignment, so the view model's constructor runs without it.
 */
package app.chat.viewmodel;

import app.chat.likes.LikedYouRepository;
import app.counters.usecases.CounterResetUseCase;
import app.counters.usecases.CounterSaveUseCase;
import app.user.coroutines.DuaAccount;
import com.galleren.android.api.UserService;
import dagger.internal.Factory;
import javax.inject.Provider;
import notification2.NotificationStrings;
import user.UserRepository;

/** Builds a new LikedYouViewModel on every call, then injects the account into it. */
public final class LikedYouViewModelProvider implements Factory<LikedYouViewModel> {
    public final Provider<UserRepository> userRepository;
    public final Provider<LikedYouRepository> likedYouRepository;
    public final Provider<UserService> userService;
    public final Provider<NotificationStrings> duaSharedPrefs;
    /**
     * Raw Provider with no type argument. get casts its value to CounterResetUseCase, so a value
     * of any other type throws ClassCastException at that point.
     */
    public final Provider getUserCountersByConfNamesUseCase;
    /**
     * Also raw. Its value is cast to CounterSaveUseCase in get, with the same failure if the type
     * differs.
     */
    public final Provider updateUserCounterUseCase;
    public final Provider<DuaAccount> duaAccount;

    public LikedYouViewModelProvider(Provider<UserRepository> userRepository,
            Provider<LikedYouRepository> likedYouRepository, Provider<UserService> userService,
            Provider<NotificationStrings> duaSharedPrefs, Provider getUserCountersByConfNamesUseCase,
            Provider updateUserCounterUseCase, Provider<DuaAccount> duaAccount) {
        this.userRepository = userRepository;
        this.likedYouRepository = likedYouRepository;
        this.userService = userService;
        this.duaSharedPrefs = duaSharedPrefs;
        this.getUserCountersByConfNamesUseCase = getUserCountersByConfNamesUseCase;
        this.updateUserCounterUseCase = updateUserCounterUseCase;
        this.duaAccount = duaAccount;
    }

    /**
     * Nothing is cached: two calls return two distinct view models, each built from freshly
     * fetched provider values.
     */
    @Override
    public final LikedYouViewModel get() {
        LikedYouViewModel viewModel = new LikedYouViewModel(userRepository.get(), likedYouRepository.get(),
                userService.get(), duaSharedPrefs.get(),
                (CounterResetUseCase) getUserCountersByConfNamesUseCase.get(),
                (CounterSaveUseCase) updateUserCounterUseCase.get());
        // Assigned only after construction, so nothing the constructor or its initializers do can
        // read this account yet.
        viewModel.duaAccount = duaAccount.get();
        return viewModel;
    }
}
