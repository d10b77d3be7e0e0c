/*
 * Wraps one service call in a cold flow that emits Loading and then either Success, with the
 * response body mapped to the domain model, or fails with an exception.
 */
package app.recommender.data

import api.response.ApiResult
import api.response.InteractionErrorBody
import api.response.LimitReachedType

import app.provider.ScopeProvider
import app.log.Logs
import app.mapper.toDomainModel

import com.galleren.android.api.RecommendationUserService
import com.galleren.android.exceptions.LimitReachedException

import com.google.gson.Gson

import kotlinx.coroutines.flow.flow

class RecommenderRepositoryImpl(private  val  recommendationUserService:RecommendationUserService): ScopeProvider {

    /**
     * Emits Loading first, then Success only for a 2xx response. An error code other than 403 ends
     * the flow after Loading with an exception.
     */
    override fun getCardsAndFeaturedProfiles() = flow {
        emit(ApiResult.Loading)
        try{
            val response = recommendationUserService.getCardsAndFeaturedProfiles("love", 30, true, true)
            if (response.isSuccessful) {
                // A successful response with a null body throws here and ends the flow through the
                // catch below.
                emit(ApiResult.Success(response.body()!!.toDomainModel(), false))
            } else {
                // A 403 whose error body type matches INSTA_CHAT or LIKE_DISLIKE throws
                // LimitReachedException with that type, while any other 403 body or any other
                // status throws a plain Exception.
                when(response.code()){
                   403 -> {
                       Logs.broadcaster.tag("USERS_FOUND")
                       Logs.broadcaster.debug("403")
                       val body = Gson().fromJson(response.errorBody()!!.string(), InteractionErrorBody::class.java)
                       if (body.type == LimitReachedType.INSTA_CHAT.`value`) {
                           throw LimitReachedException(LimitReachedType.INSTA_CHAT)
                       } else if (body.type == LimitReachedType.LIKE_DISLIKE.`value`) {
                           throw LimitReachedException(LimitReachedType.LIKE_DISLIKE)
                       }
                       throw Exception("Error")
                   }
                   else -> throw Exception("Error")
                }
            }
        }catch (e : Exception){
            // Every exception, including LimitReachedException, is logged and rethrown, so
            // collectors see the failure after Loading and never receive Success.
            e.printStackTrace()
            throw e;
        }

    }
}
