/*
 * Holds the screen-side state of a call and reaches the call service through serviceConnection,
 * which stores the service, publishes its binder and swaps in its duration and audio-route
 * streams. Each query and audio switch reads callService and returns a neutral value while it is
 * null. endCall builds an end request, sends it on the IO dispatcher and reports completion
 * through endCallResult, with endingCall marking the request as in flight. Results go out as
 * single events.
 */
package calls.viewmodel.coroutines

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.ApiOutcome
import api.response.ApiResult
import app.calls.CallEndReason
import app.calls.CallState
import app.chat.repository.ChatRepository
import app.di.provider.VideoCallsRepository
import app.livedata.SingleLiveEvent
import app.log.Logs
import app.notify.CameraController
import user.UserRepository
import com.galleren.android.calls.models.AudioOutputDevice
import com.galleren.android.calls.models.EndCallBody
import com.galleren.android.calls.models.StartCallResponse
import com.galleren.android.calls.services.CallService
import com.twilio.audioswitch.AudioDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class CallViewModel(
    userRepository: UserRepository,
    chatRepository: ChatRepository,
    val videoCallsRepository: VideoCallsRepository
) : ViewModel() {

    /**
     * Set true when endCall starts and cleared once the end request succeeds or throws; a Loading
     * result leaves it set.
     */
    var endingCall: Boolean = false

    /**
     * The bound service, or null before binding, after the service disconnects and after
     * onCleared; every query below checks it first.
     */
    var callService: CallService? = null

    /**
     * Receives the binder on connect and null on disconnect; clearServiceConnection reads the
     * service from here rather than from callService.
     */
    private val binderLiveData: MutableLiveData<CallService.CallBinder?> = MutableLiveData()

    val startCallResult: SingleLiveEvent<ApiOutcome<StartCallResponse>> = SingleLiveEvent()
    val acceptCallResult: SingleLiveEvent<ApiOutcome<ResponseBody>> = SingleLiveEvent()
    val endCallResult: SingleLiveEvent<ApiOutcome<String>> = SingleLiveEvent()
    val durationResult: SingleLiveEvent<ApiOutcome<Long>> = SingleLiveEvent()

    /**
     * Placeholders until the service connects, when both are replaced with the service's own
     * LiveData, so observers must read these properties after connection to follow the real
     * streams.
     */
    var callDuration : LiveData<Long?> = MutableLiveData()
    var audioRouteChanges : LiveData<Void?> = MutableLiveData()

    fun getServiceBinder(): LiveData<CallService.CallBinder?> = binderLiveData

    fun isEndingCall(): Boolean = endingCall

    /**
     * Leaves the call's room; the service stays bound until clearServiceConnection.
     */
    fun disconnect() {
        callService?.room?.disconnect()
    }


    val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, iBinder: IBinder) {
            Logs.broadcaster.setTag("CallViewModel")
            Logs.broadcaster.debug("ServiceConnection: connected to service.")
            // The cast expects the bound service to hand back its CallBinder; posting the binder
            // delivers the connection to observers on the main thread.
            val binder = iBinder as CallService.CallBinder
            callService = binder.service
            binderLiveData.postValue(binder)
            callDuration = callService?.callDuration!!
            audioRouteChanges = callService?.audioRouteChanges!!
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            Logs.broadcaster.setTag("CallViewModel")
            Logs.broadcaster.debug("ServiceConnection: disconnected from service.")
            callService = null
            binderLiveData.postValue(null)
        }
    }

    fun endCall(
        body: EndCallBody?
    ) {
        endingCall = true
        // A local snapshot lets the check below smart-cast and read callService.isCaller directly
        // even though the field can change.
        val callService = callService
        // With no body supplied, one is built from the service: a caller whose call has started
        // gets CALLER_CANCELLED, every other case gets DEFAULT, and the call model must carry a
        // conversation id.
        val updatedEndCallBody: EndCallBody = body ?: let {
            val isCaller = callService?.isCaller ?: false
            val conversationId = callService?.callModel?.conversationId!!
            val endReason: CallEndReason = if (callService != null && callService.isCaller) {
                if (!callService.callStarted) {
                    CallEndReason.DEFAULT
                } else {
                    CallEndReason.CALLER_CANCELLED
                }
            } else {
                CallEndReason.DEFAULT
            }
            EndCallBody(
                isCaller = isCaller,
                conversationId = conversationId,
                reason = endReason.type
            )
        }

        // The duration event is logged only for a positive value, so a call that never ran, or one
        // with no service, logs nothing.
        val callDuration = callService?.callDuration?.value ?: 0L
        Logs.broadcaster.setTag("ANALYTICSLOG")
        Logs.broadcaster.debug("callDuration: $callDuration")
        if (callDuration > 0L) {
            callService?.logCallDurationEvent(callDuration)
        }

        // A thrown error and a success both mark the call ended, post an empty success and clear
        // endingCall, so the screen can close either way; any other result posts Loading.
        viewModelScope.launch(Dispatchers.IO) {
            videoCallsRepository.endCall(updatedEndCallBody)
                .catch { error ->
                    this@CallViewModel.callService?.updateCallState(CallState.CALL_ENDED);
                    endCallResult.postValue(ApiOutcome.Success(""))
                    endingCall = false
                    error.printStackTrace();
                }
                .collect { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            this@CallViewModel.callService?.updateCallState(CallState.CALL_ENDED);
                            endCallResult.postValue(ApiOutcome.Success(""))
                            endingCall = false
                        }
                        else -> {
                            endCallResult.postValue(ApiOutcome.Loading)
                        }
                    }
                }
        }
    }

    fun getCallStats() : CameraController.CameraFacing? {
        if (callService != null) {
            // The camera facing now in use; creating the capturer if no video track asked yet.
            return callService!!.cameraCapturer.value.currentFacing();
        }
        return null;
    }

    /**
     * Returns the device the service's audio switch has selected, or null without a service.
     */
    fun getAudioDevice(): AudioDevice? {
        if (callService != null) {
            val audioDevices = callService?.audioSwitch
            return audioDevices?.selectedAudioDevice;
        }
        return null;
    }

    /**
     * Check to see if the video track is not null.
     *
     * @return true if there is a video track, otherwise false
     */
    fun hasVideoTrack(): Boolean {
        // True whenever a local or remote video track exists, whether enabled or not.
        if (callService != null) {
            return  (callService?.localVideoTrack != null || callService?.localVideoTrack?.isEnabled == true || callService?.getRemoteVideoTrack() != null || callService?.getRemoteVideoTrack()?.isEnabled == true)
        }
        return false;
    }

    override fun onCleared() {
        super.onCleared()
        // Drops only the reference; stopping the service is done by clearServiceConnection.
        callService = null
    }

    fun hasBluetoothDevice(): Boolean {
        if (callService != null) {
            val audioDevices = callService?.audioSwitch
            val availableDevices = audioDevices?.availableAudioDevices
            // True if any available output is a Bluetooth headset.
            return availableDevices?.any { device -> device is AudioDevice.BluetoothHeadset } ?: false
        }
        return false
    }

    fun isSpeakerOrEarpiece(): Boolean {
        if (callService != null) {
            val audioDevices = callService?.audioSwitch
            val selected = audioDevices?.selectedAudioDevice;
            // True only when the selected device's name is neither the earpiece nor the
            // speakerphone type, which includes the case where nothing is selected.
            return (selected?.name != AudioOutputDevice.EARPIECE.type) && (audioDevices?.selectedAudioDevice?.name != AudioOutputDevice.SPEAKERPHONE.type) ;
        }
        return false
    }

    fun clearServiceConnection() {
        // binderLiveData.value can lag a just-posted binder, so this stops nothing until that post
        // has been delivered; connectedAt is cleared before stopSelf.
        val service = binderLiveData.value?.service

        service?.connectedAt = null;
        service?.stopSelf();
     }

    fun selectBluetoothDevice(): AudioDevice? {
        if (callService != null) {
            val audioDevices = callService?.audioSwitch
            val bluetoothDevice =
                audioDevices?.availableAudioDevices?.filter{ it is AudioDevice.BluetoothHeadset }?.map{device -> (device as AudioDevice.BluetoothHeadset).name}?.firstOrNull()
            // Cycles the route: Bluetooth goes to speakerphone, speakerphone to the first
            // Bluetooth headset or else the earpiece, and earpiece to speakerphone; any other
            // selection, or none, gives no target.
            val switchTo = when (audioDevices?.selectedAudioDevice) {
                is AudioDevice.BluetoothHeadset -> AudioOutputDevice.SPEAKERPHONE.type
                is AudioDevice.Speakerphone -> bluetoothDevice ?: AudioOutputDevice.EARPIECE.type
                is AudioDevice.Earpiece -> AudioOutputDevice.SPEAKERPHONE.type
                else -> null
            }
            // The target is matched by name among the available devices, and with no match nothing
            // is switched and null is returned. For example, on speakerphone with no headset, the
            // earpiece type is sought and selected if it is listed.
            val audioDevice = audioDevices?.availableAudioDevices?.firstOrNull { device -> device.name == switchTo }

            if (audioDevice != null) {
                callService?.setAudioDevice(audioDevice.name)

                return audioDevice;
            }

            return null;
        }
        return null
    }
}
