/*
 * Builds the sign-in screen's view model wiring from the app component. The constructor creates
 * one DoubleCheck-wrapped SignInViewModel provider, and getViewModelFactory exposes it under its
 * class key.
 */
package di;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import com.google.common.collect.ImmutableMap;


import app.login.LoginComponent;
import app.login.signin.SignInViewModel;
import app.login.signin.SignInViewModelProvider;

public final class LoginComponentImpl implements LoginComponent {
    public final AppComponentImpl component;
    public Provider<SignInViewModel> signInViewModelProvider;

    public LoginComponentImpl(AppComponentImpl appComponent) {
        this.component = appComponent;
        // DoubleCheck makes later get calls return the first SignInViewModel it created, so the
        // same view model comes out of every factory this component makes.
        this.signInViewModelProvider = DoubleCheck.provider(new SignInViewModelProvider(appComponent.userRepository, appComponent.notificationRepository, appComponent.appsFlyerBackendManager, appComponent.notificationStrings, appComponent.duaAccount));
    }

    @Override
    public final DuaViewModelFactory getViewModelFactory() {
        // Each call returns a new factory whose only key is SignInViewModel, and every factory
        // shares signInViewModelProvider.
        return new DuaViewModelFactory((ImmutableMap) ImmutableMap.of(SignInViewModel.class, this.signInViewModelProvider));
    }
}
