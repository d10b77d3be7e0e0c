/*
 * Names chat origins by lowercase string, while NULL carries a null value instead of a string.
 */
package analytics

enum class ChatSource(val value: String?) {
    INSIDE_CHAT("inside_chat"),
    INSTCHAT_LIST("instchat_list"),
    REPORTED_INSIDE_CHAT("reported_inside_chat"),
    NULL(null)
}
