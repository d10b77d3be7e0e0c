/*
 * Adapts a Boolean callback to HomeActivity.setHomeVisible, forwarding each visibility change
 * unchanged.
 */
package app.home.callbacks

import com.galleren.android.home.HomeActivity

class HomeVisibilityFunction(private val activity: HomeActivity): (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        activity.setHomeVisible(visible)
    }
}
