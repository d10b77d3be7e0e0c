/*
 * Turns a Destination into one Navigator call: a Route goes to navigateTo, a Screen to showScreen
 * with the result of showLogin, and any other subtype does nothing. Creator is the stateless
 * factory behind RouteHandlerFactory.DEFAULT.
 */
package app.navigation

import routes.Destination
import routes.Route
import routes.Screen

class RouteHandler(
    val navigator: Navigator,
    val destination: Destination
) {

    fun dispatch() {
        when (destination) {

            is Route -> {
                navigator.navigateTo(destination.route)
            }

            is Screen -> {
                navigator.showScreen(destination.showLogin())
            }
        }
    }

    class Creator : RouteHandlerFactory {

        override fun create(navigator: Navigator, destination: Destination): RouteHandler {
            return RouteHandler(navigator, destination)
        }

        /**
         * Creator holds no state, so any two instances are equal and hash by class.
         */
        override fun equals(other: Any?): Boolean {
            return other is Creator
        }

        override fun hashCode(): Int {
            return Creator::class.java.hashCode()
        }
    }
}
