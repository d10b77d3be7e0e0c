/*
 * Creates a new SharedSignUpViewModel from four injected providers each time get is called.
 */
package signup.viewmodel;

import app.user.coroutines.DuaAccount;
import user.UserRepository;
import appsflyer.backend.AppsFlyerBackendManager;
import notification2.NotificationStrings;

/**
 * A factory that supplies a {@link SharedSignUpViewModel} with its dependencies.
 */
@SuppressWarnings("D") public final class ProviderFactory implements dagger.internal.Factory<Object> {
    /**
     * No provider is resolved when the factory is built; each is asked for its value only inside
     * get, at the moment a view model is created.
     */
    public final javax.inject.Provider<UserRepository> REPOSITORY;
    public final javax.inject.Provider<AppsFlyerBackendManager> AF;
    public final javax.inject.Provider<NotificationStrings> STRINGS;
    public final javax.inject.Provider<DuaAccount> ACCOUNT;

    public ProviderFactory(
            javax.inject.Provider<UserRepository> repository,
            javax.inject.Provider<AppsFlyerBackendManager> af,
            javax.inject.Provider<NotificationStrings> strings,
            javax.inject.Provider<DuaAccount> account
    ) {
        REPOSITORY = repository;
        AF = af;
        STRINGS = strings;
        ACCOUNT = account;
    }

    /**
     * Returns Object because the class implements Factory<Object>, so callers must cast; values go
     * in constructor order REPOSITORY, AF, STRINGS, ACCOUNT.
     */
    @Override public Object get() {
        return new SharedSignUpViewModel(REPOSITORY.get(), AF.get(), STRINGS.get(),ACCOUNT.get());
    }

}
