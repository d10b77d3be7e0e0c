package presenter

/**
 * The call screen's component: what CallActivity keeps of the module that builds its view models.
 */
interface PresenterProvider
