package app.chat.likes

import app.chat.store.LikesDao
import com.galleren.android.api.UserService

/**
 * Holds the DAO and service; unblurProfile reads privateService from it directly.
 */
class LikedYouRepository(val likesDao: LikesDao, val privateService: UserService) {
}
