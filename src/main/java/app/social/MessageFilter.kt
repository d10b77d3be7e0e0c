/*
 * Maps each message filter to the server string it sends.
 */
package app.social

enum class MessageFilter(val value: String) {
    ALL("All"),
    SENT("Sent"),
    RECEIVED("Received")
}
