/*
 * Hands out a new UserDisabledViewModel on every get(); having no inputs, the factory is kept as
 * one InstanceHolder instance.
 */
package details;

import disabled.UserDisabledViewModel;

public final class DetailsViewModelFactory implements dagger.internal.Factory<UserDisabledViewModel> {

    public static final class InstanceHolder {

        public static final DetailsViewModelFactory INSTANCE = new DetailsViewModelFactory();
    }

    @Override
    public final UserDisabledViewModel get() {
        return new UserDisabledViewModel();
    }
}
