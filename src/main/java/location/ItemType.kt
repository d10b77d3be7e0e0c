/*
 * Enumerates three item kinds, each paired with a lowercase string in typeName.
 */
package location

enum class ItemType(val typeName: String) {
    NORMAL("normal"),
    FLY("fly"),
    MOVE("move")
}
