/*
 * Accepts an incoming call from callerUserId through the view model's repository. On success it
 * joins the service's room using the token and room id stored on the call model, then posts the
 * response to acceptCallResult. Other results post Loading, and a thrown error is printed and
 * reported as an empty success on endCallResult.
 */
package calls.viewmodel.coroutines

import api.response.ApiOutcome
import api.response.ApiResult
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class AcceptCallCoroutine(
    private val viewModel: CallViewModel,
    private val callerUserId: String
) {

    suspend fun invoke() {
        viewModel.videoCallsRepository.acceptCall(callerUserId)
            .catch { error ->
                error.printStackTrace();
                viewModel.endCallResult.postValue(ApiOutcome.Success(""))
            }
            .collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        val callService = viewModel.callService
                        val receiverToken = callService?.callModel?.receiverToken!!
                        val roomId = callService?.callModel?.roomId!!
                        callService?.callModel?.isVoiceCall

                        // The room is joined before the result is posted, so observers see success
                        // only after connectToRoom has been called.
                        callService?.connectToRoom(receiverToken, roomId);

                        viewModel.acceptCallResult.postValue(ApiOutcome.Success(result.data))
                    }
                    else -> {
                        viewModel.acceptCallResult.postValue(ApiOutcome.Loading)
                    }
                }
            }
    }
}
