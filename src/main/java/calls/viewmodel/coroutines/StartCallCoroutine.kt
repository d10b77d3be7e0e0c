/*
 * Starts an outgoing call: sets the call service to CALLING, collects the repository's startCall
 * flow and posts each outcome to startCallResult. A thrown cause posts an Error and moves the
 * state to CALL_ENDED. A Success result starts the ringing player, records the ring start, stores
 * the premium-room flag and connects to the returned room before posting Success, while any other
 * result posts Loading. When callService is null, the service steps are skipped but results are
 * still posted.
 */
package calls.viewmodel.coroutines

import com.galleren.android.R
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import api.response.ApiOutcome
import api.response.ApiResult
import app.calls.CallState
import com.galleren.android.calls.models.StartCallBody
import com.galleren.android.calls.models.UserBusyException
import com.galleren.android.calls.models.UserVideoCallsLimitReachedException
import com.galleren.android.calls.models.UserVideoCallsNotAllowedException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class StartCallCoroutine(
    private val viewModel: CallViewModel,
    private val startCallBody: StartCallBody,
) {

    suspend fun run() {

        viewModel.callService?.updateCallState(CallState.CALLING)

        // catch only sees exceptions thrown upstream, from the startCall flow; errors thrown
        // inside the collect block below are not caught here.
        viewModel.videoCallsRepository.startCall(startCallBody).catch { cause ->

            when (cause) {
                is UserVideoCallsLimitReachedException -> {
                    viewModel.startCallResult.postValue(ApiOutcome.Error(cause))
                }

                is UserVideoCallsNotAllowedException -> {
                    viewModel.startCallResult.postValue(ApiOutcome.Error(cause))
                }

                is UserBusyException -> {
                    viewModel.startCallResult.postValue(ApiOutcome.Error(cause))
                }

                else -> {
                    viewModel.startCallResult.postValue(ApiOutcome.Error(cause as Exception))
                }
            }

            viewModel.callService?.updateCallState(CallState.CALL_ENDED)

            cause.printStackTrace()
        }.collect {
            if (it is ApiResult.Success) {

                // play the ringing sound while waiting for the other side
                viewModel.callService?.let { service ->
                    val uri = Uri.parse("android.resource://" + service.applicationContext.packageName + "/R.raw.call_ringing")
                    val player = MediaPlayer()
                    val builder = AudioAttributes.Builder()
                    service.callModel.isVoiceCall
                    player.setAudioAttributes(
                        builder.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build()
                    )
                    player.setDataSource(service.applicationContext, uri)
                    player.setOnPreparedListener(service)
                    // prepareAsync returns at once; the service, registered as the
                    // OnPreparedListener, is called when the player is ready.
                    player.prepareAsync()
                    service.ringtonePlayer = player
                }

                viewModel.callService?.let { service ->
                    if (service.ringStartedAt == null) {
                        service.ringStartedAt = System.currentTimeMillis()
                    }
                }

                viewModel.callService?.callModel?.isPremiumRoom = it.data.isPremiumRoom

                viewModel.callService?.connectToRoom(it.data.token, it.data.roomId)

                // Success is posted only after connectToRoom has been called, so observers see it
                // once the room connection has been requested.
                viewModel.startCallResult.postValue(ApiOutcome.Success(it.data))

            } else {
                viewModel.startCallResult.postValue(ApiOutcome.Loading)
            }
        }
    }
}
