/*
 * Declares three constants, TERMINATE, NEXT and SKIP, which RenditionAction holds.
 */
package app.giphy.rendition

enum class IterationAction {
    TERMINATE,
    NEXT,
    SKIP,
}
