/*
 * Saves the given user model through the view model's user repository; the scope argument is
 * unused.
 */
package app.home.viewmodel

import com.galleren.android.base.models.UserModel
import kotlinx.coroutines.CoroutineScope

internal class UpdateUserAction(private val model: UserModel, private val home: HomeViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        home.userRepository.saveUser(model)
    }
}
