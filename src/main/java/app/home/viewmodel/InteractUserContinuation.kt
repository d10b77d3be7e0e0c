/*
 * Sends a like, dislike or other interaction about a recommended user and reports the outcome
 * through the given flow collector. It first emits Loading, then drops the user from
 * recommendedUsers and the featured profile before the request, so the card disappears even if the
 * call later fails. A successful response is emitted as Success. A 403 is decoded into a
 * LimitReachedException, and every other failure is thrown to whoever collects the flow.
 */
package app.home.viewmodel

import api.response.ApiResult
import api.response.InteractionErrorBody
import api.response.LimitReachedType
import com.galleren.android.exceptions.LimitReachedException
import com.galleren.android.home.models.InteractionBody
import com.galleren.android.home.models.InteractionType
import com.galleren.android.home.models.RecommendedUserModel
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

suspend fun HomeViewModel.interactUser(
    flowCollector: FlowCollector<ApiResult<Any>>,
    recommendedUser: RecommendedUserModel,
    interactionType: InteractionType,
    source: String?,
) {


    flowCollector.emit(ApiResult.Loading)

    // Copies the list so that a new instance is posted; the !! throws if no list has been loaded
    // yet.
    val users = ArrayList(recommendedUsers.value!!)
    users.remove(recommendedUser)
    recommendedUsers.postValue(users)

    removeFeaturedProfile(recommendedUser)


    try {

        val interactionBody = InteractionBody(
            interactionType.value,
            recommendedUser.cognitoUserId!!,
            source
        )

        userService.interactUser(interactionBody).let {

            when {

                it.isSuccessful -> {
                    flowCollector.emit(ApiResult.Success(it.body()!!, false))
                }
                // Any non-2xx code other than 403 falls to the generic exception below.
                it.code() == 403 -> {

                    // A 403 body names the interaction limit the user has reached
                    with(it.errorBody()) {
                        val errorBody =
                            Gson().fromJson(this!!.string(), InteractionErrorBody::class.java)
                        when (errorBody.type) {
                            LimitReachedType.INSTA_CHAT.value -> throw LimitReachedException(
                                LimitReachedType.INSTA_CHAT
                            )
                            LimitReachedType.LIKE_DISLIKE.value -> throw LimitReachedException(
                                LimitReachedType.LIKE_DISLIKE
                            )
                            LimitReachedType.USER_SHADOW_BANNED_RECOMMENDATION_LIMIT_REACHED.value -> throw LimitReachedException(
                                LimitReachedType.USER_SHADOW_BANNED_RECOMMENDATION_LIMIT_REACHED
                            )
                            else -> throw Exception("Error")
                        }
                    }
                }
                else -> throw Exception("Error")
            }

        }

    } catch (error: Exception) {
        // Rethrown after logging so that the collector's catch still receives the limit or error.
        error.printStackTrace()
        throw error
    }
}
