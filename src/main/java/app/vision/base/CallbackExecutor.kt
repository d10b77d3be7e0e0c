package app.vision.base

import java.util.concurrent.Executor

/**
 * Runs detection callbacks on the executor it wraps (the main thread for the processors).
 */
class CallbackExecutor(private val executor: Executor) : Executor {
    override fun execute(command: Runnable) {
        executor.execute(command)
    }
}
