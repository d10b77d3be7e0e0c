/*
 * Prints the given exception's stack trace and does nothing else.
 */
package app.home.viewmodel

class ToggleGhostModeErrorHandler(private val exception: Throwable) {
    operator fun invoke() {
        exception.printStackTrace()
    }
}
