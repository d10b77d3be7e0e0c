package app.navigation

/**
 * Carries out what a [RouteHandler] dispatches: goes to a route or shows a screen.
 */
interface Navigator {
    fun navigateTo(route: String)

    fun showScreen(showLogin: Boolean)
}
