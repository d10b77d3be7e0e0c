/*
 * Supplies the image verification screen's view model factory. The constructor memoizes one
 * provider through DoubleCheck, and each getViewModelFactory call wraps it in a new single-entry
 * map keyed by ImageVerificationViewModel.
 */
package di;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import com.google.common.collect.ImmutableMap;


import app.chat.viewmodel.SwitchingViewModelProvider;
import app.imageverification.di.ImageVerificationComponent;
import app.imageverification.viewmodel.ImageVerificationViewModel;

public final class ImageVerificationComponentImpl implements ImageVerificationComponent {
    public Provider<ImageVerificationViewModel> imageVerificationViewModelProvider;

    public ImageVerificationComponentImpl(AppComponentImpl appComponent) {
        // SwitchingViewModelProvider gets 1 here; MultibindingComponent passes 0 with
        // chatRepository for MatchesTabViewModel.
        this.imageVerificationViewModelProvider = DoubleCheck.provider((Provider) new SwitchingViewModelProvider(appComponent.userService, appComponent.userRepository, appComponent.notificationStrings, 1));
    }

    @Override
    public final DuaViewModelFactory getViewModelFactory() {
        return new DuaViewModelFactory((ImmutableMap) ImmutableMap.of(ImageVerificationViewModel.class, this.imageVerificationViewModelProvider));
    }
}
