package account

/**
 * The account screens' analytics tracker, injected into the delete-reasons screen.
 */
interface AccountActions
