package util

import android.widget.Toast
import com.galleren.android.application.DuaApplication

/**
 * Shows the string [messageRes] as a toast of [duration] when run; posted to the main looper by
 * callers off the UI thread.
 */
class ErrorRunnable(private val messageRes: Int, private val duration: Int) : Runnable {
    override fun run() {
        val context = DuaApplication.getInstance().applicationContext
        Toast.makeText(context, context.getString(messageRes), duration).show()
    }
}
