/*
 * Task that removes the stored likes of a reported user by cognito id; it does nothing when the
 * user has no cognitoUserId.
 */
package app.chat.viewmodel

import com.galleren.android.home.models.RecommendedUserModel
import kotlinx.coroutines.CoroutineScope

class RemoveReportedLikeTask(
    val user: RecommendedUserModel,
    val viewModel: LikedYouViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        user.cognitoUserId?.let {
            viewModel.likedYouRepository.likesDao.deleteByCognitoUserId(it) }
    }
}
