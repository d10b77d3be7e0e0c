/*
 * Maps each conversation kind to the string the server uses for it.
 */
package app.social

enum class ConversationKind(val value: String) {
    DEFAULT("default"),

    DUA_BOT("duabot"),

    INSTANT_CHAT("instachat")
}
