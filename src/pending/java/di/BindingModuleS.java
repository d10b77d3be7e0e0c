package di;

import com.google.common.collect.v;

import app.login.LoginComponent;
import app.login.signin.SignInViewModel;
import app.login.signin.SignInViewModelProvider;

/**
 * Login component: keeps the app component and a single sign-in provider.
 */
public final class BindingModuleS implements LoginComponent {
    public final AppComponentImpl component;
    public fd.a_2<SignInViewModel> bindingProvider;

    public BindingModuleS(AppComponentImpl appComponent) {
        this.component = appComponent;
        this.bindingProvider = xc.a_2.a(new SignInViewModelProvider(appComponent.userRepositoryProvider, appComponent.notificationRepositoryProvider, appComponent.analyticsModule, appComponent.notificationStringsProvider, appComponent.sessionModule));
    }

    @Override
    public final DuaViewModelFactory getViewModelFactory() {
        // Each call returns a new factory whose only key is SignInViewModel, and every factory
        // shares bindingProvider.
        return new DuaViewModelFactory(v.g(SignInViewModel.class, this.bindingProvider));
    }
}
