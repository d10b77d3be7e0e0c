package unnamed

import android.animation.ObjectAnimator
import android.graphics.Path
import android.util.Property
import analytics2.AnalyticsEvent
import analytics2.logEnumEventWithParams

object AnalyticsLogger {

    /**
     * Logs event with the single parameter name set to value, usually a count of 1.
     */
    @JvmStatic
    fun logEvent(name: String, value: Long, event: AnalyticsEvent) {
        logEnumEventWithParams(event, mapOf(name to value))
    }

    /**
     * An animator that moves target along path through its x and y properties, not yet started.
     */
    @JvmStatic
    fun <T> createPathAnimator(
        target: T,
        xProperty: Property<T, Float>,
        yProperty: Property<T, Float>,
        path: Path,
        duration: Long,
        startDelay: Long,
        repeatCount: Int
    ): ObjectAnimator = ObjectAnimator.ofFloat(target, xProperty, yProperty, path).apply {
        this.duration = duration
        this.startDelay = startDelay
        this.repeatCount = repeatCount
    }
}
