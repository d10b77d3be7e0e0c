package analytics

import analytics2.logScreenView

/**
 * A screen whose views are reported to analytics. ScreenTracker reports it under its class name.
 */
interface ScreenTrackable {

    object ScreenTracker {
        fun trackScreen(screen: ScreenTrackable) {
            logScreenView(screen.javaClass.simpleName)
        }
    }
}
