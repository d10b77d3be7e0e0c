// Stand-in for the camera capturers of com.twilio:video-android (its media engine is native and can't load
// on the JVM): they keep the camera id they capture from and switch it; no frames are captured.
package com.twilio.video

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

interface VideoCapturer : tvi.webrtc.VideoCapturer

/** Camera2 capturer of the camera with the given Camera2 id. */
class Camera2Capturer(context: Context, cameraId: String) : VideoCapturer {
    var cameraId: String = cameraId
        private set

    fun switchCamera(newCameraId: String) {
        cameraId = newCameraId
    }

    companion object {
        /** Camera2 is usable when no camera of the device is of the LEGACY hardware level. */
        @JvmStatic
        fun isSupported(context: Context): Boolean {
            val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            return manager.cameraIdList.none {
                manager.getCameraCharacteristics(it).get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) ==
                    CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
            }
        }
    }
}

/** Camera1 capturer of the camera with the given Camera1 device name. */
class CameraCapturer(context: Context, cameraId: String) : VideoCapturer {
    var cameraId: String = cameraId
        private set

    fun switchCamera(newCameraId: String) {
        cameraId = newCameraId
    }
}
