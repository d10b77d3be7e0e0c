/*
 * Wires the sign-up flow's two view models and exposes them through a class-keyed factory. The
 * constructor creates both providers once, wrapped by DoubleCheck, so each keeps the first view
 * model it makes, and getViewModelFactory builds a new two-entry map around those same providers
 * on every call.
 */
package di;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import com.google.common.collect.ImmutableMap;


import app.purchase.DependencyProvider;
import app.signup.di.SignUpComponent;
import signup.viewmodel.ChoosePictureViewModel;
import signup.viewmodel.ProviderFactory;
import signup.viewmodel.SharedSignUpViewModel;

public final class SignUpComponentImpl implements SignUpComponent {
    public final AppComponentImpl component;
    public Provider<SharedSignUpViewModel> sharedSignUpViewModelProvider;
    public Provider<ChoosePictureViewModel> choosePictureViewModelProvider;

    public SignUpComponentImpl(AppComponentImpl appComponent) {
        this.component = appComponent;
        // The raw Provider cast lets DoubleCheck.provider accept ProviderFactory as the
        // SharedSignUpViewModel provider.
        this.sharedSignUpViewModelProvider = DoubleCheck.provider((Provider) new ProviderFactory(appComponent.userRepository, appComponent.appsFlyerBackendManager, appComponent.notificationStrings, appComponent.duaAccount));
        // Same arguments and variant 1 as MinoBexComponentImpl's ChoosePictureViewModel provider.
        this.choosePictureViewModelProvider = DoubleCheck.provider((Provider) new DependencyProvider(appComponent.userRepository, appComponent.notificationStrings, 1));
    }

    @Override
    public final DuaViewModelFactory getViewModelFactory() {
        // A repeated key would make ImmutableMap.of throw IllegalArgumentException.
        return new DuaViewModelFactory((ImmutableMap) ImmutableMap.of(SharedSignUpViewModel.class, this.sharedSignUpViewModelProvider, ChoosePictureViewModel.class, this.choosePictureViewModelProvider));
    }
}
