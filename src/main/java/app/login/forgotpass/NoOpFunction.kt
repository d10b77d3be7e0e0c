/*
 * A shared zero-argument function object that does nothing when invoked.
 */
package app.login.forgotpass

object NoOpFunction : (() -> Unit) {
    override fun invoke() {
        return
    }
}
