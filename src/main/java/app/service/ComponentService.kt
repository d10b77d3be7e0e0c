package app.service

/**
 * A service held globally for the components that need it.
 */
interface ComponentService
