package tracking

import com.galleren.android.application.DuaApplication
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The Firebase Analytics instance of the application, for the event loggers.
 */
object FirebaseAnalyticsHolder {
    fun getAnalytics(): FirebaseAnalytics = FirebaseAnalytics.getInstance(DuaApplication.instance.applicationContext)
}
