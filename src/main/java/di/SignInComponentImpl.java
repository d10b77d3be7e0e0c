/*
 * Holds one DoubleCheck-memoized provider for the sign-in view model, built in the constructor
 * from the user repository, an IO-dispatcher supplier and the external scope.
 */
package di;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import kotlinx.coroutines.Dispatchers;

import app.signin.SignInComponent;
import calls.viewmodel.coroutines.SignInWithSpottedViewModelProvider;
import signin.spotted.SignInWithSpottedViewModel;

public final class SignInComponentImpl implements SignInComponent {
    public Provider<SignInWithSpottedViewModel> signInWithSpottedViewModelProvider;

    /**
     * Only this provider is kept; the app component itself is not stored in a field.
     */
    public SignInComponentImpl(AppComponentImpl appComponent) {
        // The IO dispatcher and the app component's external scope, as the other repositories get.
        this.signInWithSpottedViewModelProvider = DoubleCheck.provider(new SignInWithSpottedViewModelProvider(appComponent.userRepository, () -> Dispatchers.getIO(), appComponent.externalScope));
    }
}
