package di;

import app.signin.SignInComponent;
import calls.viewmodel.coroutines.SignInWithSpottedViewModelProvider;
import signin.spotted.SignInWithSpottedViewModel;

/**
 * Keeps only the provider field; the app component is not stored.
 */
public final class BindingModuleX implements SignInComponent {
    public fd.a_2<SignInWithSpottedViewModel> listenerProvider;

    public BindingModuleX(AppComponentImpl appComponent) {
        // Variant 2, using the shared dispatcher holder instance.
        this.listenerProvider = xc.a_2.a(new SignInWithSpottedViewModelProvider(appComponent.userRepositoryProvider, DispatcherProvider.DispatcherHolder.INSTANCE, appComponent.scopeProvider, 2));
    }
}
