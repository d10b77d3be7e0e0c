/*
 * Names four chat entry points, each paired with a lowercase string value.
 */
package analytics

enum class ChatEntryPoint(val values: String) {
    MESSAGE_LIST("message_list"),
    INSIDE_CONVERSATION("inside_conversation"),
    CARD("card"),
    INSTACHAT_LIST("instachat_list")
}
