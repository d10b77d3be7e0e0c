/*
 * Runs after the splash layout's global layout pass to store the screen height in dp on
 * DuaApplication and log the raw display metrics.
 */
package app.splash

import android.util.DisplayMetrics
import android.view.ViewTreeObserver
import app.log.Logs
import com.galleren.android.application.DuaApplication
import com.galleren.android.launcher.SplashActivity

class ScreenInfoListener(private val activity: SplashActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val binding = this.activity.binding!!
        val viewTreeObserver = binding.contentLayout.viewTreeObserver
        // The listener removes itself so later layout passes do not run it again.
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        val displayMetrics = DisplayMetrics()
        this.activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Height comes from the default display, density from the activity's resources; pixels
        // over densityDpi/160, so 1920 px at 480 dpi gives 1920 / 3 = 640 dp.
        val displayMetrics2 = displayMetrics.heightPixels.toFloat()
        // screen height in dp
        DuaApplication.screenHeight = displayMetrics2 / (this.activity.resources.displayMetrics.densityDpi.toFloat() / 160)
        Logs.setTag("SCREENINFO")
        Logs.debug("displayMetrics.density: ${displayMetrics.density}")
        Logs.setTag("SCREENINFO")
        Logs.debug("displayMetrics.densityDpi: ${displayMetrics.densityDpi}")
        Logs.setTag("SCREENINFO")
        Logs.debug("displayMetrics.screenHeight: ${displayMetrics.heightPixels}")
        Logs.setTag("SCREENINFO")
        Logs.debug("displayMetrics.screenWidth: ${displayMetrics.widthPixels}")
    }
}
