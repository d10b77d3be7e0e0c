package di;

import com.google.common.collect.v;

import app.chat.viewmodel.SwitchingViewModelProvider;
import app.imageverification.di.ImageVerificationComponent;
import app.imageverification.viewmodel.ImageVerificationViewModel;

/**
 * Keeps only the provider, not the app component.
 */
public final class SetBindingModuleQ implements ImageVerificationComponent {
    public fd.a_2<ImageVerificationViewModel> setProvider;

    public SetBindingModuleQ(AppComponentImpl appComponent) {
        // Passes variant 1, with user arguments. The chat and settings components use 0 and 2.
        this.setProvider = xc.a_2.a(new SwitchingViewModelProvider(appComponent.userService, appComponent.userRepositoryProvider, appComponent.notificationStringsProvider, 1));
    }

    @Override
    public final DuaViewModelFactory getViewModelFactory() {
        // Each call builds a new single-entry factory around the same provider.
        return new DuaViewModelFactory(v.g(ImageVerificationViewModel.class, this.setProvider));
    }
}
