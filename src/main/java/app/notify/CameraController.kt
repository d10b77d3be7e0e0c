package app.notify

import android.content.Context
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import com.twilio.video.Camera2Capturer
import com.twilio.video.CameraCapturer
import com.twilio.video.VideoCapturer

/**
 * The call's camera: a Camera2 capturer where the device supports it, otherwise a Camera1
 * capturer. Each keeps the ids of the front and back cameras so the call screen can switch
 * between them.
 */
class CameraController(context: Context, cameraFacing: CameraFacing) {

    enum class CameraFacing {
        FRONT_CAMERA,
        BACK_CAMERA
    }

    /** Camera1 capturer; null when Camera2 is used. */
    var cameraCapturer: CameraCapturer? = null
        private set

    /** Camera2 capturer; null when Camera1 is used. */
    var camera2Capturer: Camera2Capturer? = null
        private set

    /** Camera1 device names by facing, in the form the Camera1 capturer takes. */
    val cameraIdsForCapturer = HashMap<CameraFacing, String>()

    /** Camera2 ids by facing. */
    val camera2Ids = HashMap<CameraFacing, String>()

    init {
        if (Camera2Capturer.isSupported(context)) {
            val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            for (id in manager.cameraIdList) {
                when (manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING)) {
                    CameraCharacteristics.LENS_FACING_FRONT -> camera2Ids.putIfAbsent(CameraFacing.FRONT_CAMERA, id)
                    CameraCharacteristics.LENS_FACING_BACK -> camera2Ids.putIfAbsent(CameraFacing.BACK_CAMERA, id)
                }
            }
            val id = camera2Ids[cameraFacing] ?: camera2Ids.values.first()
            camera2Capturer = Camera2Capturer(context, id)
        } else {
            @Suppress("DEPRECATION")
            for (index in 0 until Camera.getNumberOfCameras()) {
                val info = Camera.CameraInfo()
                Camera.getCameraInfo(index, info)
                val front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                val name = "Camera $index, Facing ${if (front) "front" else "back"}, Orientation ${info.orientation}"
                cameraIdsForCapturer.putIfAbsent(if (front) CameraFacing.FRONT_CAMERA else CameraFacing.BACK_CAMERA, name)
            }
            val id = cameraIdsForCapturer[cameraFacing] ?: cameraIdsForCapturer.values.first()
            cameraCapturer = CameraCapturer(context, id)
        }
    }

    /** The capturer in use, for the local video track. */
    val videoCapturer: VideoCapturer
        get() = cameraCapturer ?: camera2Capturer!!

    /** Which camera is capturing now; it follows switchCamera on either capturer. */
    fun currentFacing(): CameraFacing {
        val capturer = cameraCapturer
        val ids = if (capturer != null) cameraIdsForCapturer else camera2Ids
        val currentId = capturer?.cameraId ?: camera2Capturer!!.cameraId
        return ids.entries.firstOrNull { it.value == currentId }?.key ?: CameraFacing.FRONT_CAMERA
    }
}
