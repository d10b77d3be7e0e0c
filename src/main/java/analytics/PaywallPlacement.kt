/*
 * Paywall placement constants whose strings mix camelCase names and dotted "users." names, so
 * values do not share one format.
 */
package analytics

enum class PaywallPlacement(val type: String) {
    PURCHASELY_PAYWALL("purchaselyPaywall"),
    PURCHASELY_BOOST_OFFER("purchaselyBoostOffer"),
    NEW_PROFILE_VISIT_RECEIVED("users.newProfileVisitReceived"),
    CONSUMABLE_REWARD_GIVEN("users.consumableRewardGiven"),
    SHOW_INSTACHAT_PAYWALL("showInstachatPaywall"),
    SHOW_BOOST_PAYWALL("showBoostPaywall");
}
