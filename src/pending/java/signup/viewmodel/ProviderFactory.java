package signup.viewmodel;

import app.user.coroutines.UserAccount;
import app.user.coroutines.UserAccountFactory;
import user.UserRepository;
import appsflyer.backend.AppsFlyerBackendManager;
import appsflyer.backend.AppsFlyerBackendManagerFactory;
import notification2.NotificationStrings;

/**
 * A factory that supplies a {@link SharedSignUpViewModel} with its dependencies.
 */
@SuppressWarnings("D") public final class ProviderFactory implements xc.b {
    public final fd.a_2<UserRepository> REPOSITORY;
    public final fd.a_2<AppsFlyerBackendManager> AF;
    public final fd.a_2<NotificationStrings> STRINGS;
    public final fd.a_2<UserAccount> ACCOUNT;

    /**
     * The providers are only stored here. Nothing is resolved until get() runs.
     */
    public ProviderFactory(
            fd.a_2<UserRepository> repository,
            AppsFlyerBackendManagerFactory af,
            fd.a_2<NotificationStrings> strings,
            UserAccountFactory account
    ) {
        REPOSITORY = repository;
        AF = af;
        STRINGS = strings;
        ACCOUNT = account;
    }

    /**
     * Each call builds a new SharedSignUpViewModel, pulling each dependency from its provider at
     * that moment. This class caches nothing. The argument order must match the view model's
     * constructor.
     */
    @Override public Object get() {
        return new SharedSignUpViewModel(REPOSITORY.get(), AF.get(), STRINGS.get(),ACCOUNT.get());
    }

}
