package routes

/**
 * A destination reached by its route.
 */
class Route(val route: String) : Destination
