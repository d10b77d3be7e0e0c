/*
 * Handles results of an end-call request: a success broadcasts the end-call action carrying the
 * body's reason, clears the service's connection time and stops the service.
 */
package calls.endcall

import android.content.Intent
import api.response.ApiResult
import com.galleren.android.calls.models.EndCallBody
import com.galleren.android.calls.services.CallService
import kotlinx.coroutines.flow.FlowCollector

class EndCallCollector(
    private val body: EndCallBody,
    private val service: CallService
) : FlowCollector<ApiResult<*>> {
    override suspend fun emit(result: ApiResult<*>) {
        // Any other result is ignored and the service keeps running.
        if (result is ApiResult.Success) {
            Intent("end_call_action").apply {
                putExtra("end_call_action_reason", body.reason)
            }.also { service.sendBroadcast(it) }
            service.connectedAt = null
            service.stopSelf()
        }
    }
}
