/*
 * Pairs each premium tier with its string form, held in `type`.
 */
package app.profile.support

enum class PremiumType(val type: String) {
    PREMIUM1("premium1"),
    PREMIUM2("premium2")
}
