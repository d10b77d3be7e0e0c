/*
 * Ignores the requested class and always returns the provider's UserProfileViewModel for the
 * stored userId and ownProfile. Because the cast is unchecked, a caller that asks for another
 * class gets a ClassCastException where it uses the result.
 */
package app.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class UserProfileViewModelFactory(
    private val provider: UserProfileProvider,
    private val userId: String,
    private val ownProfile: Boolean
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return provider.createViewModel(userId, ownProfile) as T
    }
}
