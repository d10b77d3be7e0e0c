/*
 * Passes the given user model to the repository's updateUserInDb call; the scope argument is
 * unused.
 */
package app.home.viewmodel

import com.galleren.android.base.models.UserModel
import kotlinx.coroutines.CoroutineScope

internal class UpdateUserInvisibleAction(private val model: UserModel, private val home: HomeViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        home.userRepository.updateUserInDb(model)
    }
}
