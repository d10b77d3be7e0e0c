/*
 * Exposes the wall-clock time in milliseconds as a () -> Long function value that callers invoke
 * to read the current time.
 */
package app.memory

object TimeSources {

    val currentTimeProvider: () -> Long = CurrentTimeFunction

    private object CurrentTimeFunction : () -> Long {
        override fun invoke(): Long = System.currentTimeMillis()
    }
}
