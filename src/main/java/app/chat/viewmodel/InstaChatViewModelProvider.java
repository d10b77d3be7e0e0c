/*
 * Dagger factory that produces InstaChatViewModel instances from three injected providers; it
 * keeps no state beyond the providers, and resolves them in constructor-argument order: chat
 * repository, user repository, then notification strings.
 */
package app.chat.viewmodel;

import app.chat.repository.ChatRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import notification2.NotificationStrings;
import user.UserRepository;

/** Builds a new InstaChatViewModel from the current provider values on every call. */
public final class InstaChatViewModelProvider implements Factory<InstaChatViewModel> {
    /**
     * Set once in the constructor and never reassigned, so every get reads the same three
     * providers.
     */
    public final Provider<ChatRepository> chatRepository;
    public final Provider<UserRepository> userRepository;
    public final Provider<NotificationStrings> duaSharedPrefs;

    public InstaChatViewModelProvider(Provider<ChatRepository> chatRepository, Provider<UserRepository> userRepository,
            Provider<NotificationStrings> duaSharedPrefs) {
        this.chatRepository = chatRepository;
        this.userRepository = userRepository;
        this.duaSharedPrefs = duaSharedPrefs;
    }

    @Override
    public final InstaChatViewModel get() {
        return new InstaChatViewModel(chatRepository.get(), userRepository.get(), duaSharedPrefs.get());
    }
}
