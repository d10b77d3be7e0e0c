/*
 * Relays the Instagram media results for one cognitoId into the caller's flow collector. It wraps
 * getUserInstagramMediaJob, run against the view model's repository, in a flow. Each value that
 * flow emits is passed on to the supplied collector.
 */
package app.home.viewmodel

import api.response.ApiResult
import app.user.coroutines.getUserInstagramMediaJob
import com.galleren.android.instagram.models.InstagramMediaResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

internal class InstagramMediaCollector(
    private val viewModel: HomeViewModel,
    private val cognitoId: String
) {
    suspend operator fun invoke(scope: FlowCollector<ApiResult<InstagramMediaResponse>>) {
        flow<ApiResult<Any>> {
            getUserInstagramMediaJob(
                viewModel.userRepository,
                cognitoId,
                null
            )
        }
            .catch { exception ->
                exception.printStackTrace()
            }.collect { scope.emit(it as ApiResult<InstagramMediaResponse>) }
    }
}
