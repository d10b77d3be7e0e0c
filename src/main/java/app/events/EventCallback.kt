/*
 * Defines a one-method callback for signalling that some work has finished.
 */
package app.events

interface EventCallback {
    fun onDone()
}
