/*
 * A Dagger factory whose get() draws one value from each of its five providers and passes them to
 * the SettingsViewModel constructor.
 */
package app.settings;

import app.counters.usecases.CounterLoadUseCase;
import app.counters.usecases.CounterResetUseCase;
import app.counters.usecases.CounterSaveUseCase;
import com.galleren.android.settings.SettingsViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import notification2.NotificationStrings;
import user.UserRepository;

/** Builds a new SettingsViewModel from the current provider values on every call. */
public final class SettingsViewModelProvider implements Factory<SettingsViewModel> {
    public final Provider<UserRepository> userRepository;
    public final Provider<NotificationStrings> duaSharedPrefs;
    /**
     * These three providers are raw, so get() casts each result; a provider yielding another type
     * fails with ClassCastException when get() runs.
     */
    public final Provider getUserCountersUseCase;
    public final Provider updateUserCounterUseCase;
    public final Provider syncUserCountersUseCase;

    public SettingsViewModelProvider(Provider<UserRepository> userRepository, Provider<NotificationStrings> duaSharedPrefs,
            Provider getUserCountersUseCase, Provider updateUserCounterUseCase, Provider syncUserCountersUseCase) {
        this.userRepository = userRepository;
        this.duaSharedPrefs = duaSharedPrefs;
        this.getUserCountersUseCase = getUserCountersUseCase;
        this.updateUserCounterUseCase = updateUserCounterUseCase;
        this.syncUserCountersUseCase = syncUserCountersUseCase;
    }

    @Override
    public final SettingsViewModel get() {
        // Arguments go in order: repository, notification strings, then the reset, save and load
        // use cases taken from the get, update and sync providers respectively.
        return new SettingsViewModel(userRepository.get(), duaSharedPrefs.get(),
                (CounterResetUseCase) getUserCountersUseCase.get(), (CounterSaveUseCase) updateUserCounterUseCase.get(),
                (CounterLoadUseCase) syncUserCountersUseCase.get());
    }
}
