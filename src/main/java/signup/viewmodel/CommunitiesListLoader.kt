/*
 * Copies a successful community-list result into the view model's communitiesList. Errors and
 * other outcomes leave the previous list untouched.
 */
package signup.viewmodel

import api.response.ApiResult
import com.galleren.android.base.models.CommunityInfo

class CommunitiesListLoader(
    val result: ApiResult<List<CommunityInfo>>,
    val viewModel: SharedSignUpViewModel
) {
    operator fun invoke() {
        when (result) {
            is ApiResult.Success<List<CommunityInfo>> -> {
                viewModel.communitiesList.value = result.data
            }
            else -> {}
        }
    }
}
