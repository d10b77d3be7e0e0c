package identity

/**
 * An owner that a key is bound to.
 */
interface Identity
