/*
 * Records timing statistics for one finished detection, then passes the result to
 * processor.onSuccess. processBitmap creates one listener per frame, and each success updates the
 * processor's shared counters. It logs a summary when framesThisSecond is 1, and the processor's
 * timer resets that count every second.
 */
package app.vision.base

import android.app.ActivityManager
import android.os.SystemClock

import app.log.Logs

import com.google.android.gms.tasks.OnSuccessListener

class FrameLatencyListener<T>(
    private val startTimeMs: Long,
    private val detectorStartTimeMs: Long,
    private val processor: VisionProcessorBase<T>
) : OnSuccessListener<T> {

    override fun onSuccess(results: T) {
        val endTimeMs = SystemClock.elapsedRealtime()
        // Frame latency also covers building the InputImage, while detector latency covers only
        // the detection task.
        val currentLatency = endTimeMs - startTimeMs
        val currentDetectorLatency = endTimeMs - detectorStartTimeMs
        processor.frameCount++
        processor.framesThisSecond++
        processor.totalFrameLatency += currentLatency
        processor.maxFrameLatency = Math.max(currentLatency, processor.maxFrameLatency)
        // The min fields start at Long.MAX_VALUE, so the first frame sets them.
        processor.minFrameLatency = Math.min(currentLatency, processor.minFrameLatency)
        processor.totalDetectorLatency += currentDetectorLatency
        processor.maxDetectorLatency =
            Math.max(currentDetectorLatency, processor.maxDetectorLatency)
        processor.minDetectorLatency =
            Math.min(currentDetectorLatency, processor.minDetectorLatency)

        // Only log inference info once per second. When framesThisSecond is
        // equal to 1, it means this is the first frame processed during the current second.
        if (processor.framesThisSecond == 1) {
            Logs.broadcaster.tag("VisionProcessorBase")
            Logs.broadcaster.debug("Num of Runs: ${processor.frameCount}")
            Logs.broadcaster.tag("VisionProcessorBase")
            // frameCount was just incremented, so it is at least 1, and the average uses integer
            // division: for example, 250 ms over 3 frames logs 83.
            Logs.broadcaster.debug(
                "Frame latency: max = ${processor.maxFrameLatency}, min = ${processor.minFrameLatency}, avg = ${processor.totalFrameLatency / processor.frameCount}")
            Logs.broadcaster.tag("VisionProcessorBase")
            Logs.broadcaster.debug(
                "Detector latency: max = ${processor.maxDetectorLatency}, min = ${processor.minDetectorLatency}, avg = ${processor.totalDetectorLatency / processor.frameCount}"
            )
            // Log the memory available in the system, in MB.
            val mi = ActivityManager.MemoryInfo()
            processor.activityManager.getMemoryInfo(mi)
            // availMem is in bytes and 1048576 bytes make one MB, so 3221225472 bytes logs 3072.
            val availableMegs = mi.availMem / 1048576L
            Logs.broadcaster.tag("VisionProcessorBase")
            Logs.broadcaster.debug("Memory available in system: $availableMegs MB")
        }
        // Called last, so the subclass receives results only after this frame is counted.
        processor.onSuccess(results)
    }
}
