/*
 * Lifecycle listener that hands each newly created activity to the given callback. Every other
 * lifecycle event is ignored, so an activity gets the callback once per creation, including
 * re-creation.
 */
package app.locale

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityCallbacks(private val callback: (Activity) -> Unit) :
    Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        callback(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }
}
