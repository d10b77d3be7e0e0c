package app.vision.base

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.os.SystemClock

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage

import java.util.Timer
import java.util.TimerTask

/** Abstract base class for frame processors. Subclasses need to implement {@link
 * #onSuccess(T)} to define what they want to with the detection results and {@link
 * #requestDetection(InputImage)} to specify the detector object.
 *
 * @param <T> The type of the detected feature.
 */
abstract class VisionProcessorBase<T>(context : Context) : ImageProcessor {

    var frameCount = 0
    var totalFrameLatency = 0L
    var maxFrameLatency = 0L
    /**
     * Minimums start at Long.MAX_VALUE so the first frame's latency always replaces them.
     */
    var minFrameLatency = Long.MAX_VALUE
    var totalDetectorLatency = 0L
    var maxDetectorLatency = 0L
    var minDetectorLatency = Long.MAX_VALUE
    var framesThisSecond = 0
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    val timer = Timer()
    val callbackExecutor = CallbackExecutor(TaskExecutors.MAIN_THREAD)

    /**
     * Resets framesThisSecond every 1000 ms, starting at once, on the timer's own thread. The
     * increments happen in the success callback.
     */
    init {
        timer.scheduleAtFixedRate(object : TimerTask(){
            override fun run() {
                framesThisSecond = 0
            }
        }, 0, 1000)
    }

     override fun processBitmap(bitmap: Bitmap?){
        val startTimeMs = SystemClock.elapsedRealtime()
        val startTimeMsMin = SystemClock.elapsedRealtime()

        // A null bitmap throws here, before any detection is requested. fromBitmap also records
        // the image's size for ML Kit's own logging.
        val image = InputImage.fromBitmap(bitmap!!, 0)

        // Detector latency is measured from here, so it leaves out image wrapping and
        // recordImageInfo. Frame latency, taken from startTimeMs, includes them.
        val detectorStartTimeMs = SystemClock.elapsedRealtime()
        // Both listeners are dispatched through callbackExecutor, which is built on the
        // main-thread executor.
        requestDetection(image)
            .addOnSuccessListener(callbackExecutor, FrameLatencyListener(startTimeMs, detectorStartTimeMs, this))
            .addOnFailureListener(callbackExecutor, ::onFailure)
    }

    override fun stop() {
        timer.cancel()
    }

    abstract fun requestDetection(image: InputImage): Task<T>


    abstract fun onSuccess(results: T)

    abstract fun onFailure(ex : Exception)

    }
