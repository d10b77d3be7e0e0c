package calls.viewmodel.coroutines

import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import signin.spotted.SignInWithSpottedViewModel
import user.UserRepository

/**
 * Builds a new SignInWithSpottedViewModel on each get() and gives it the dispatcher and the scope
 * its token refresh runs on.
 */
class SignInWithSpottedViewModelProvider(
    private val userRepository: Provider<UserRepository>,
    private val ioDispatcher: Provider<CoroutineDispatcher>,
    private val externalScope: Provider<CoroutineScope>
) : Factory<SignInWithSpottedViewModel> {
    override fun get(): SignInWithSpottedViewModel =
        SignInWithSpottedViewModel(userRepository.get()).apply {
            ioDispatcher = this@SignInWithSpottedViewModelProvider.ioDispatcher.get()
            externalScope = this@SignInWithSpottedViewModelProvider.externalScope.get()
        }
}
