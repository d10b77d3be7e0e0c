/*
 * Wraps a click listener so a click is passed on only when the interval has elapsed since the last
 * accepted click; rejected clicks do not reset the timer.
 */
package app.util2

import android.view.View

class DebounceClickListener(
    private val onClick: View.OnClickListener
) : View.OnClickListener {
    private var lastClickTime: Long = 0
    private var interval: Long = 500L

    constructor(interval: Long? = 500L, onClick: (view: View) -> Unit) : this(View.OnClickListener { onClick(it) }) {
        this.interval = interval!!
    }

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // lastClickTime starts at 0, so the first click passes; with 500 ms, clicks at 1000, 1400
        // and 1500 give accept, ignore, accept.
        if (now >= lastClickTime + interval) {
            lastClickTime = now
           onClick.onClick(v)
        }
    }

}
