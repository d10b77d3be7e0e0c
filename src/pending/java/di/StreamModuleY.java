package di;

import com.google.common.collect.v;

import app.purchase.DependencyProvider;
import app.signup.di.SignUpComponent;
import signup.viewmodel.ChoosePictureViewModel;
import signup.viewmodel.ProviderFactory;
import signup.viewmodel.SharedSignUpViewModel;

/**
 * Sign-up component: two providers, and a factory keyed by SharedSignUpViewModel and
 * ChoosePictureViewModel.
 */
public final class StreamModuleY implements SignUpComponent {
    public final AppComponentImpl component;
    public fd.a_2<SharedSignUpViewModel> streamProvider;
    public fd.a_2<ChoosePictureViewModel> streamFactory;

    public StreamModuleY(AppComponentImpl appComponent) {
        this.component = appComponent;
        this.streamProvider = xc.a_2.a(new ProviderFactory(appComponent.userRepositoryProvider, appComponent.analyticsModule, appComponent.notificationStringsProvider, appComponent.sessionModule));
        // Same arguments and variant 1 as StreamModuleU's ChoosePictureViewModel provider.
        this.streamFactory = xc.a_2.a(new DependencyProvider(appComponent.userRepositoryProvider, appComponent.notificationStringsProvider, 1));
    }

    @Override
    public final DuaViewModelFactory getViewModelFactory() {
        // Every call builds a new two-entry factory, but the same two provider instances back each
        // one.
        return new DuaViewModelFactory(v.h(SharedSignUpViewModel.class, this.streamProvider, ChoosePictureViewModel.class, this.streamFactory));
    }
}
