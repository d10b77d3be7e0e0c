/*
 * Names three premium features, each paired with a lowercase string value.
 */
package analytics

enum class PremiumFeature(val value: String) {
    PREMIUM_LIGHT("premium_light"),
    UNBLUR_PROFILE("unblur_profile"),
    IMPRESSION("impression")
}
