/*
 * A callable that does nothing. It provides one shared instance for places that need a non-null ()
 * -> Unit.
 */
package app.network

class NoOpAction : () -> Unit {
    override fun invoke() {
        //no op
    }

    companion object {
        val instance = NoOpAction()
    }
}
