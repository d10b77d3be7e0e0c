/*
 * Posts a DelayedActionRunnable for the activity to the main looper 150 ms later, but only when
 * isNew is true and no fragment tagged TrophyDialog is present. Otherwise it does nothing.
 */
package app.home.callbacks

import android.os.Handler
import android.os.Looper
import androidx.activity.DelayedActionRunnable
import com.galleren.android.home.HomeActivity

class TrophyDialogFunction(private val activity: HomeActivity): (Boolean) -> Unit {
    override fun invoke(isNew: Boolean) {
        if (isNew) {
            activity.supportFragmentManager.apply {
                if (findFragmentByTag("TrophyDialog") == null) {
                    Handler(Looper.getMainLooper()).postDelayed(DelayedActionRunnable(activity, 9), 150)
                }
            }
        }
    }
}
