/*
 * Maps two constants to their lowercase names, stored as strings in `value`.
 */
package analytics2

enum class LogoutSource(val value: String) {
    POPUP("popup"),
    SIGN_OUT("sign_out")
}
