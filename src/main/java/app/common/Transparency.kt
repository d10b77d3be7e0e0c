/*
 * Lists three transparency settings, one of which leaves it unchanged.
 */
package app.common

enum class Transparency {
    UNCHANGED, TRANSLUCENT, OPAQUE
}
