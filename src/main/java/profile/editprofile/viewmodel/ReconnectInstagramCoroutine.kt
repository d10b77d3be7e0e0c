/*
 * Relays the repository's reconnectInstagram flow for the given code into the caller's
 * FlowCollector, emitting each ApiResult in arrival order.
 */
package profile.editprofile.viewmodel

import api.response.ApiResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

class ReconnectInstagramCoroutine(private val viewModel: ShareEditProfileViewModel,
                                  private val code: String) {

    suspend operator fun invoke(flowCollector: FlowCollector<ApiResult<Any>>) {
        viewModel.userRepository.reconnectInstagram(code)
                .catch {
                    it.printStackTrace()
                }.collect {
                    flowCollector.emit(it)
                }
    }
}
