/*
 * Suspending extension on LikedYouViewModel that passes an id to the likes DAO's delete call.
 */
package app.chat.viewmodel

suspend fun LikedYouViewModel.removeUserById(id: String) {
    likedYouRepository.likesDao.deleteByCognitoUserId(id)
}
