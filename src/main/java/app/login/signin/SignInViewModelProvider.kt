/*
 * Dagger factory for SignInViewModel that holds five providers and resolves none of them until
 * get() is called.
 */
package app.login.signin

import app.notification.NotificationRepository
import app.user.coroutines.DuaAccount
import appsflyer.backend.AppsFlyerBackendManager
import dagger.internal.Factory
import javax.inject.Provider
import notification2.NotificationStrings
import user.UserRepository

/**
 * Builds a new SignInViewModel on each get(), taking each dependency from its provider then.
 */
class SignInViewModelProvider(
    private val userRepository: Provider<UserRepository>,
    private val notificationRepository: Provider<NotificationRepository>,
    private val appsFlyerBackendManager: Provider<AppsFlyerBackendManager>,
    private val notificationStrings: Provider<NotificationStrings>,
    private val duaAccount: Provider<DuaAccount>
) : Factory<SignInViewModel> {
    /**
     * Dependencies are taken in the constructor's parameter order and no instance is kept between
     * calls, so each caller owns the view model it gets.
     */
    override fun get(): SignInViewModel = SignInViewModel(
        userRepository.get(),
        notificationRepository.get(),
        appsFlyerBackendManager.get(),
        notificationStrings.get(),
        duaAccount.get()
    )
}
