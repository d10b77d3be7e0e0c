package utils

import app.home.viewmodel.HomeViewModel

/**
 * Discount plans come from the special offer running now (the remote config offer first, then the
 * stored one).
 */
object DiscountPlanUtils {

    // The offer types on sale now; null when no special offer is running.
    @JvmStatic
    fun getAvailableOfferTypes(): List<String>? =
        if (HomeViewModel.isSpecialOfferActive()) HomeViewModel.getActiveSpecialOffer()?.let { listOf(it.offerType) } else null
}
