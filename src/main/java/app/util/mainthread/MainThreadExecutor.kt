/*
 * Runs each command by posting it to the given Handler's looper thread.
 */
package app.util.mainthread

import android.os.Handler
import java.util.concurrent.Executor

class MainThreadExecutor(private val handler: Handler) : Executor {

    override fun execute(command: Runnable) {
        handler.post(command)
    }

}
