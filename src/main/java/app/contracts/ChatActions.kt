/*
 * Two no-argument callbacks, onRefresh and onRetry, for an implementer to supply. Nothing here
 * fixes when they are called.
 */
package app.contracts

interface ChatActions {

    fun onRefresh()

    fun onRetry()
}
