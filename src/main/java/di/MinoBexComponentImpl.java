/*
 * Wires a cached ChoosePictureViewModel provider from the app component's user repository and
 * strings. The class declares no methods, so callers read the provider field directly.
 */
package di;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

import app.photos.manage.MinoBexComponent;
import app.purchase.DependencyProvider;
import signup.viewmodel.ChoosePictureViewModel;

public final class MinoBexComponentImpl implements MinoBexComponent {
    /**
     * Kept, although the constructor is its only reader here.
     */
    public final AppComponentImpl component;
    public Provider<ChoosePictureViewModel> choosePictureViewModelProvider;

    public MinoBexComponentImpl(AppComponentImpl appComponent) {
        this.component = appComponent;
        // Same arguments and variant 1 as the ChoosePictureViewModel provider in SignUpComponentImpl.
        this.choosePictureViewModelProvider = DoubleCheck.provider((Provider) new DependencyProvider(appComponent.userRepository, appComponent.notificationStrings, 1));
    }
}
