/*
 * On a successful lookup, stores the community as the view model's selected one. Any other result
 * is ignored, which keeps the prior selection.
 */
package signup.viewmodel

import api.response.ApiResult
import com.galleren.android.base.models.CommunityInfo

class CommunityByIdLoader(
    val result: ApiResult<CommunityInfo>,
    val viewModel: SharedSignUpViewModel
) {
    operator fun invoke() {
        when (result) {
            is ApiResult.Success<CommunityInfo> -> {
                viewModel.selectedCommunity.value = result.data
            }
            else -> {}
        }
    }
}
