/*
 * A click listener that runs the target's retry function each time the view is clicked.
 */
package app.network

import android.view.View

class RetryClickListener(private val target: RetryTarget) : View.OnClickListener {
    override fun onClick(view: View?) {
        target.retry.invoke()
    }
}
