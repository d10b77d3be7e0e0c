package identity

/**
 * The kind of an identity that a key is made for.
 */
interface IdentityType
