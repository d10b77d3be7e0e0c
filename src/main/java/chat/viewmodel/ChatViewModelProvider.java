/*
 * A Dagger factory whose get() draws one value from each of its three providers and builds a
 * DisabledViewModel from them in field order.
 */
package chat.viewmodel;

import app.counters.usecases.CounterSaveUseCase;
import app.counters.usecases.CounterSyncUseCase;
import dagger.internal.Factory;
import disabled.DisabledViewModel;
import javax.inject.Provider;
import user.UserRepository;

/** Builds a new DisabledViewModel from the current provider values on every call. */
public final class ChatViewModelProvider implements Factory<DisabledViewModel> {
    public final Provider<UserRepository> userRepository;
    /**
     * Raw providers: get() casts this one's value to CounterSyncUseCase and the next one's to
     * CounterSaveUseCase, so another type fails with ClassCastException.
     */
    public final Provider getUserCounterByConfNameUseCase;
    public final Provider updateUserCounterUseCase;

    public ChatViewModelProvider(Provider<UserRepository> userRepository, Provider getUserCounterByConfNameUseCase,
            Provider updateUserCounterUseCase) {
        this.userRepository = userRepository;
        this.getUserCounterByConfNameUseCase = getUserCounterByConfNameUseCase;
        this.updateUserCounterUseCase = updateUserCounterUseCase;
    }

    @Override
    public final DisabledViewModel get() {
        return new DisabledViewModel(userRepository.get(), (CounterSyncUseCase) getUserCounterByConfNameUseCase.get(),
                (CounterSaveUseCase) updateUserCounterUseCase.get());
    }
}
