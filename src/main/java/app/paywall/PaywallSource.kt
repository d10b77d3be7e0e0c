/*
 * Each paywall source pairs a constant with its camelCase string value.
 */
package app.paywall

enum class PaywallSource(val value: String) {
    INFLUENCER_LINK("influencerLink"),
    SCREEN("screen"),
    PREMIUM_OFFER("premiumOffer"),
    PURCHASELY_PAYWALL("purchaselyPaywall"),
}
