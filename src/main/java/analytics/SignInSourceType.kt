/*
 * Two sign-in sources whose strings pushSignInEvent sends as the sign-in source property.
 */
package analytics

enum class SignInSourceType(val value: String) {
    ACCOUNT_ALREADY_EXIST_POPUP("account_already_exist_popup"),
    DEFAULT("default")
}
