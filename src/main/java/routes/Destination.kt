package routes

/**
 * Where a navigation action leads: a [Route] or a [Screen].
 */
interface Destination
