package routes

/**
 * A destination shown as a screen; the navigator is given what [showLogin] answers.
 */
interface Screen : Destination {
    fun showLogin(): Boolean
}
