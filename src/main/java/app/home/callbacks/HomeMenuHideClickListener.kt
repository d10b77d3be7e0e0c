/*
 * Menu click callback that turns off the home refresh timer and returns false, so the click is not
 * consumed.
 */
package app.home.callbacks

import android.view.MenuItem
import com.galleren.android.home.HomeActivity

class HomeMenuHideClickListener(private val activity: HomeActivity) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        activity.setRefreshTimerEnabled(false)
        return false
    }
}
