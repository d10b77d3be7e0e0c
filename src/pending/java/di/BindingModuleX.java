package di;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

import app.signin.SignInComponent;
import calls.viewmodel.coroutines.SignInWithSpottedViewModelProvider;
import signin.spotted.SignInWithSpottedViewModel;

/**
 * Keeps only the provider field; the app component is not stored.
 */
public final class BindingModuleX implements SignInComponent {
    public Provider<SignInWithSpottedViewModel> listenerProvider;

    public BindingModuleX(AppComponentImpl appComponent) {
        // Variant 2, using the shared dispatcher holder instance.
        this.listenerProvider = DoubleCheck.provider((Provider) new SignInWithSpottedViewModelProvider(appComponent.userRepository, DispatcherProvider.DispatcherHolder.INSTANCE, appComponent.scopeProvider, 2));
    }
}
