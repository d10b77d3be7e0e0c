/*
 * Saves the given like through likedYouRepository's likes DAO and suspends until the insert
 * returns.
 */
package app.home.viewmodel

import com.galleren.android.chat.model.UserLikesModel

suspend fun HomeViewModel.newLike(userLikes: UserLikesModel) {

    likedYouRepository.likesDao.insert(userLikes)
}
