package app.util2

import android.view.View

// Runs the click action only when a second click follows the previous one within 500 ms.
abstract class DebouncedClickListener : View.OnClickListener {
    private var lastClickTime: Long = 0

    final override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        val isDebouncedTooShort = (currentTime - this.lastClickTime < 500)
        if (isDebouncedTooShort) {
            (this as ViewClickAction).clickAction.invoke(view)
            // Resetting to 0 means a third quick click starts a new pair instead of firing again.
            this.lastClickTime = 0
            return
        }

        this.lastClickTime = currentTime
    }

}
