package app.guideline

/**
 * A screen or dialog with one main action, which it runs as if its main button were tapped.
 */
interface DefaultActionHandler {
    fun performDefaultAction()
}
