/*
 * Coroutine task that stores one like through the view model repository's DAO; the scope argument
 * is not used.
 */
package app.chat.viewmodel

import com.galleren.android.chat.model.UserLikesModel
import kotlinx.coroutines.CoroutineScope

class InsertLikeTask(
    val viewModel: LikedYouViewModel,
    val userLikesModel: UserLikesModel?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.likedYouRepository.likesDao.insert(userLikesModel)
    }
}
