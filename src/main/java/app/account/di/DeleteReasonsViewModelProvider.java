/*
 * A Dagger factory that holds two providers and resolves neither until get is called, so each
 * request fetches the context and repository at that moment.
 */
package app.account.di;

import account.delete.DeleteReasonsViewModel;
import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;
import user.UserRepository;

/** Builds a new DeleteReasonsViewModel from the context and the user repository on every call. */
public final class DeleteReasonsViewModelProvider implements Factory<DeleteReasonsViewModel> {
    public final Provider<Context> context;
    public final Provider<UserRepository> userRepository;

    public DeleteReasonsViewModelProvider(Provider<Context> context, Provider<UserRepository> userRepository) {
        this.context = context;
        this.userRepository = userRepository;
    }

    @Override
    public final DeleteReasonsViewModel get() {
        // The context is resolved before the repository, and each provider alone decides whether
        // it hands back a shared or a new instance.
        return new DeleteReasonsViewModel(context.get(), userRepository.get());
    }
}
