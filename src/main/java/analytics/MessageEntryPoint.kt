/*
 * Message entry points; NULL carries a null value, the others lowercase strings.
 */
package analytics

enum class MessageEntryPoint(val value: String?) {
    IN_MESSAGES("in_messages"),
    INSIDE_CONVERSATION("inside_conversation"),
    NULL(null)
}
