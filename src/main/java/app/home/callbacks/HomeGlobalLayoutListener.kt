/*
 * Measures the screen once, after the home layout's first global layout pass, and stores its
 * height in density-independent pixels on DuaApplication. It also logs the raw display metrics.
 */
package app.home.callbacks

import android.util.DisplayMetrics
import android.view.ViewTreeObserver
import app.log.Logs
import com.galleren.android.application.DuaApplication
import com.galleren.android.home.HomeActivity

class HomeGlobalLayoutListener(private val activity: HomeActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        Logs.broadcaster.apply {
            setTag("SCREENLOG")
            debug("getScreenDimensions: SplashActivity")
        }

        // A null binding throws NullPointerException here.
        val viewTreeObserver = activity.binding!!.root.viewTreeObserver

        // Removing itself first makes the measurement run once instead of on every later layout
        // pass.
        viewTreeObserver!!.removeOnGlobalLayoutListener(this)

        val displayMetrics = DisplayMetrics()

        // The height is then divided by densityDpi over 160, so 1920 px at 480 dpi gives 1920 / 3
        // = 640 dp.
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)

        // Screen height in density-independent pixels
        DuaApplication.screenHeight = displayMetrics.heightPixels.toFloat() / (activity.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT.toFloat())

        Logs.broadcaster.apply {
            setTag("SCREENINFO")
            debug("displayMetrics.density: ${displayMetrics.density}")

            setTag("SCREENINFO")
            debug("displayMetrics.densityDpi: ${displayMetrics.densityDpi}")

            setTag("SCREENINFO")
            debug("displayMetrics.screenHeight: ${displayMetrics.heightPixels}")

            setTag("SCREENINFO")
            debug("displayMetrics.screenWidth: ${displayMetrics.widthPixels}")

        }
    }
}
