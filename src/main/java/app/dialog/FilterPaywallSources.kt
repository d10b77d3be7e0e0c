package app.dialog

/**
 * Source names the filter sheet passes with its paywall clicks; each is the lower-case constant
 * name.
 */
object FilterPaywallSources {
    const val FROM_WORLD_WIDE_BUTTON = "from_world_wide_button"
    const val REFERRAL_GENERAL = "referral_general"
    const val REFERRAL_FILTER = "referral_filter"
    const val HOMESCREEN = "homescreen"
}
