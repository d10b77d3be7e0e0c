package app.contracts

import state.ButtonState

/**
 * Receives a [ButtonState].
 */
fun interface ResultListener {

    /**
     * Because this is the only abstract method, a lambda can implement this fun interface.
     */
    fun onResult(result: ButtonState)
}
