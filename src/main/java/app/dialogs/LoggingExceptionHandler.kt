/*
 * Coroutine exception handler that logs an uncaught exception's message under the Purchasely tag
 * and prints its stack trace, without rethrowing it.
 */
package app.dialogs

import app.log.Logs
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LoggingExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The tag is set before the message because the broadcaster holds it, rather than each log
        // call taking it.
        Logs.broadcaster.setTag("Purchasely")
        Logs.broadcaster.info("CoroutineExceptionHandler ".plus(exception.message))
        exception.printStackTrace()
    }
}
