/*
 * Supplies recommendation cards and featured profiles as a flow of API results.
 */
package app.provider

import api.response.ApiResult
import com.galleren.android.recommender.domain.model.UserRecommendationsModel
import kotlinx.coroutines.flow.Flow

interface ScopeProvider {
    fun getCardsAndFeaturedProfiles(): Flow<ApiResult<UserRecommendationsModel>>
}
