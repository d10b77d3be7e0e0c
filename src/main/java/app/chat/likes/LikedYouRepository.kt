/*
 * Exposes liked-you data as cold flows: each call wraps its arguments and the repository in a
 * suspend block, and that block runs again for every collector.
 */
package app.chat.likes

import api.response.ApiOutcome
import api.response.ApiResult
import app.chat.store.LikesDao
import app.social.CountResponse
import app.social.UserLikesResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.galleren.android.api.UserService

/**
 * Holds the DAO and service; unblurProfile reads userService from it directly.
 */
class LikedYouRepository(val likesDao: LikesDao, val userService: UserService) {

    fun getLikes(showLoading: Boolean, skipCache: Boolean, nextCursor: String?): Flow<ApiResult<UserLikesResponse>> =
        flow(GetLikesSuspendLambda(showLoading, skipCache, this, nextCursor))

    fun userLikeYouCount(): Flow<ApiOutcome<CountResponse>> = flow(UserLikeYouCountSuspendLambda(this))
}
