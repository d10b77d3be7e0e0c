/*
 * Handles taps on call option items by matching the model's type string. The actions are ending
 * the call, muting the local audio track, changing the audio output, toggling local video and
 * switching between front and back cameras. Some branches also update the CallOptionsAdapter so
 * the tapped row shows the new state. A type string that matches no branch does nothing.
 */
package app.call.ui

import com.galleren.android.R
import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import analytics2.AnalyticsEvent
import analytics2.logEnumEvent
import app.calls.options.CallOptionsAdapter
import app.notify.CameraController
import com.galleren.android.calls.fragments.OngoingCallFragment
import com.galleren.android.calls.models.AudioOutputDevice
import com.galleren.android.calls.models.VideoCallOptionModel

class VideoCallOptionListener(
    val fragment: OngoingCallFragment,
) : CallOptionsAdapter.OptionClickListener {
    override fun onOptionClick(model: VideoCallOptionModel) {
        when (model.type) {
            "end_call" -> {
                // The endingCall check keeps repeated taps from logging the analytics event and
                // calling endCall again while an end is already in progress.
                if (!fragment.getOngoingCallViewModel().endingCall) {
                    logEnumEvent(AnalyticsEvent.END_CALL_BUTTONCLICK)
                    fragment.getOngoingCallViewModel().endCall(null)
                }
            }
            "mute_action" -> {
                // The model's flag is flipped first and then applied to the track. When there is
                // no local audio track, only the model changes.
                model.enabled = !model.enabled
                val enabled = model.enabled
                fragment.localAudioTrack?.enable(enabled)
            }
            "audioAction" -> {
                // The adapter is told the new output name only when selectBluetoothDevice returns
                // a device. A null result leaves the options unchanged.
                val device = fragment.getOngoingCallViewModel().selectBluetoothDevice()
                if (device != null) {
                    val binding = checkNotNull(fragment.binding)
                    // This cast assumes optionsRecycler's adapter is a CallOptionsAdapter.
                    val adapter = binding.optionsRecycler.adapter as CallOptionsAdapter
                    adapter.updateAudioOutput(device.name)
                }
            }
            "bluetooth" -> {
                val device = fragment.getOngoingCallViewModel().selectBluetoothDevice()
                if (device != null) {
                    val binding = checkNotNull(fragment.binding)
                    val adapter = binding.optionsRecycler.adapter as CallOptionsAdapter
                    val deviceName = device.name
                    val optionsList = adapter.options
                    // Only the first option of type bluetooth is updated. If the list has no such
                    // option, nothing changes.
                    val optionModel = optionsList.firstOrNull { it.type == "bluetooth" }
                    if (optionModel != null) {
                        val index = optionsList.indexOf(optionModel)
                        // An earpiece or speakerphone output counts as bluetooth off: the row is
                        // disabled with the off icon and black background. Any other device name
                        // marks it on with the white background.
                        if (deviceName == AudioOutputDevice.EARPIECE.type || deviceName == AudioOutputDevice.SPEAKERPHONE.type) {
                            optionModel.enabled = false
                            optionModel.disabledIcon = R.drawable.ic_bluetooth_off
                            optionModel.disabledBackground = R.drawable.background_call_option_black
                            // notifyItemChanged redraws only that row, so the rest of the options
                            // list keeps its state.
                            adapter.notifyItemChanged(index)
                        } else {
                            optionModel.enabled = true
                            optionModel.disabledIcon = R.drawable.ic_bluetooth_on
                            optionModel.disabledBackground = R.drawable.background_call_option_white
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            }
            "localVideoAction" -> {
                // Camera permission is checked on every tap. Without it, the tap requests
                // permission and does not toggle video.
                if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    fragment.toggleLocalVideo()
                } else {
                    fragment.requestCameraPermission()
                }
            }
            "switchCameraAction" -> {
                val callService = fragment.getOngoingCallViewModel().callService
                if (callService != null) {
                    val cameraInstance = callService.cameraCapturer.value
                    val originalFacing = cameraInstance.currentFacing()
                    val capturer = cameraInstance.cameraCapturer
                    // The id map is chosen to match the capturer that is present: the capturer's
                    // own id map if it is non-null, otherwise the camera2 ids.
                    val deviceIds = if (capturer != null) cameraInstance.cameraIdsForCapturer else cameraInstance.camera2Ids
                    // The code looks up the id for the facing opposite to the current one. If the
                    // map has no entry for it, newCameraId is null and no switch happens.
                    val newCameraId = if (originalFacing == CameraController.CameraFacing.FRONT_CAMERA) {
                        deviceIds[CameraController.CameraFacing.BACK_CAMERA]
                    } else {
                        deviceIds[CameraController.CameraFacing.FRONT_CAMERA]
                    }
                    if (capturer != null) {
                        if (newCameraId != null) {
                            capturer.switchCamera(newCameraId)
                        }
                    } else if (newCameraId != null) {
                        // When there is no primary capturer, the camera2 capturer is used, and the
                        // call is skipped if that is also null.
                        cameraInstance.camera2Capturer?.switchCamera(newCameraId)
                    }
                }
                // Mirroring is updated even when there is no call service and no camera switch
                // took place.
                val binding = checkNotNull(fragment.binding)
                // Mirroring is turned on when getCallStats reports BACK_CAMERA. It is applied to
                // the small renderer when that is visible, otherwise to the main renderer.
                val isMirrored = fragment.getOngoingCallViewModel().getCallStats() == CameraController.CameraFacing.BACK_CAMERA
                if (binding.smallVideoRenderer.visibility == View.VISIBLE) {
                    binding.smallVideoRenderer.setMirror(isMirrored)
                } else {
                    binding.mainVideoRenderer.setMirror(isMirrored)
                }
            }
        }
    }
}
