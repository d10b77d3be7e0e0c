/*
 * Extension that logs and sends an end-call request for the service, handing each emitted result
 * to EndCallCollector.
 */
package calls.endcall

import com.galleren.android.calls.models.EndCallBody
import com.galleren.android.calls.services.CallService
import kotlinx.coroutines.flow.catch
import timber.log.Timber

suspend fun CallService.endCall(body: EndCallBody) {
    Timber.tag("CallService").d(
        "endCall: endingCall ${body.conversationId} ${body.reason} " + body.isCaller
    )
    // Errors are printed and not rethrown, so the service stays running when the request fails.
    videoCallsRepository.endCall(body)
        .catch { error -> error.printStackTrace() }
        .collect(EndCallCollector(body, this))
}
