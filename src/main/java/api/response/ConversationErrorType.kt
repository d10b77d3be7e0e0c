/*
 * Known conversation error kinds, each paired with its JSON string value.
 */
package api.response

enum class ConversationErrorType(val value: String) {
    USER_NOT_PART_OF_CONVERSATIONS("user_not_part_of_conversations")
}
