/*
 * Builds a RouteHandler for a navigator and destination; DEFAULT is a shared Creator, exposed as a
 * static field to Java.
 */
package app.navigation

import routes.Destination

interface RouteHandlerFactory {

    fun create(navigator: Navigator, destination: Destination): RouteHandler

    companion object {
        @JvmField
        val DEFAULT: RouteHandler.Creator = RouteHandler.Creator()
    }
}
