/*
 * Sign-in media, including NULL with a null value; pushSignInEvent maps AuthMethod onto the other
 * four.
 */
package analytics

enum class SignInMedium(val value: String?) {
    PHONE("phone"),
    EMAIL("email"),
    FACEBOOK("facebook"),
    GOOGLE("google"),
    NULL(null),
}
