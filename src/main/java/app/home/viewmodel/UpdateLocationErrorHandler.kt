/*
 * Keeps the latest flow error in error and prints its stack trace; nothing else handles it.
 */
package app.home.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class UpdateLocationErrorHandler {
    var error: Throwable? = null

    suspend operator fun invoke(collector: FlowCollector<*>, value: Throwable) {
        error = value
        value.printStackTrace()
    }
}
