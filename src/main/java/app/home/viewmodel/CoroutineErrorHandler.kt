/*
 * Acts as a coroutine context element that handles uncaught coroutine exceptions by logging the
 * message under the "Purchasely" tag and printing the stack trace.
 */
package app.home.viewmodel

import app.log.Logs
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The element is keyed by CoroutineExceptionHandler, so adding it to a context replaces any
 * handler already there.
 */
class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logs.tag("Purchasely").info(
            "CoroutineExceptionHandler ${exception.message}"
        )
        exception.printStackTrace()
    }
}
