/*
 * Menu click callback that turns the home refresh timer back on and returns false, so the click is
 * not consumed.
 */
package app.home.callbacks

import android.view.MenuItem
import com.galleren.android.home.HomeActivity

class HomeMenuShowClickListener(private val activity: HomeActivity) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        activity.setRefreshTimerEnabled(true)
        return false
    }
}
