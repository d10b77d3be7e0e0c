package app.model

/**
 * Types of action
 *
 * @property value one of the values in Enum (instachat, interaction, boost, unblur)
 */
enum class ActionType (val value: String) {
    /**
     * Each value holds the lowercase string form, so renaming a constant must leave it unchanged.
     */
    INSTACHAT("instachat"),
    INTERACTION("interaction"),
    BOOST("boost"),
    UNBLUR("unblur"),

    ;
}
