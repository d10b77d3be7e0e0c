/*
 * Hands out a new DisabledFieldsViewModel on every get(); having no inputs, the factory is kept as
 * one shared instance in InstanceHolder.
 */
package chat.viewmodel;

import app.disabled.viewmodel.DisabledFieldsViewModel;

public final class ChatInfoViewModelFactory implements dagger.internal.Factory<DisabledFieldsViewModel> {

    public static final class InstanceHolder {

        public static final ChatInfoViewModelFactory INSTANCE = new ChatInfoViewModelFactory();
    }

    @Override
    public final DisabledFieldsViewModel get() {
        return new DisabledFieldsViewModel();
    }
}
